/*
 * Static helpers for Android views: tinting drawables, converting between dp and px, wiring
 * search-key and touch listeners, sizing list widgets to their content, loading images into
 * ImageViews with Glide, setting text and visibility without failing on a null view, and casting
 * find, inflate and layout-params results to the caller's type. The three image loaders first read
 * a local file's bounds through getWHFromImgUrl and getDropboxIMGSize, keeping those dimensions
 * only when both are positive. They then hand the URL to Glide with the application context held
 * in mContext. The private constructor keeps the class from being instantiated.
 */
package com.cc.yymito.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cc.yymito.R;
import com.cc.yymito.YYMitoApp;

import java.io.File;

public final class ViewUtil {

    public static final String TAG = ViewUtil.class.getSimpleName();
    /**
     * Fallback override width for showNetworkImgWithDefaultImg when the caller passes zero or
     * less; the next constant is the matching fallback height.
     */
    private static final int DEFAULT_WIDTH_WIDTH = 300;
    private static final int DEFAULT_WIDTH_HEIGHT = 600;

    /**
     * Application context, read once in the static initializer when the class is first loaded; the
     * Glide loads below use it instead of the ImageView's own context.
     */
    private static Context mContext;

    static {
        mContext = YYMitoApp.getContext();
    }

    @Nullable
    public static Drawable colorDrawable(@NonNull Context context, @DrawableRes int drawId, @ColorRes int colorId) {
        Drawable drawable = context.getResources().getDrawable(drawId);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource. SRC_ATOP paints the colour only over the
            // drawable's opaque pixels, keeping its shape.
            drawable.mutate().setColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);

            return drawable;
        }

        return null;
    }

    private ViewUtil() {
        // forbid
    }

    /**
     * Parses the string as a Uri and reads the image bounds from the file at its path; see
     * getDropboxIMGSize for what comes back when no readable image is there.
     */
    public static WHModel getWHFromImgUrl(String imgUrl) {
        Uri uri = Uri.parse(imgUrl);
        return getDropboxIMGSize(uri);
    }

    /**
     * Plain holder for pixel dimensions; the constructor takes height before width.
     */
    static class WHModel {
        int width;
        int height;

        public WHModel(int height, int width) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * 本地读取图片，获取尺寸大小
     */
    private static WHModel getDropboxIMGSize(Uri uri) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the header and fill outWidth and
        // outHeight, without allocating any pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), opts);
        // If the file is missing or is not an image, decoding fails and both sizes are -1, which
        // the callers' greater-than-zero checks treat as unknown.
        int height = opts.outHeight;
        int width = opts.outWidth;
        Log.d(TAG, "WHModel ---->  height>>" + height + "; width>>" + width);
        // Argument order is height, then width, matching the constructor.
        return new WHModel(height, width);
    }

    public interface OnSearchKeyClicked {
        void searchKeyClicked();
    }

    /**
     * 输入法的搜索键被点击时回调 searchKeyClicked
     */
    public static void etBindSearchKeyListener(EditText editText, final OnSearchKeyClicked searchKeyClicked) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed by returning true. Other actions such as Done
                // or Next return false, so the editor's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchKeyClicked.searchKeyClicked();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    public static float dpToPx(float dp, Context context) {
        // The scale is densityDpi divided by DENSITY_DEFAULT (160). At 480 dpi that is 3.0, so 10
        // dp gives 30 px; no rounding is applied.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float dpToPx(int dp) {
        // Same conversion as above, but it reads the density from the application context, so
        // callers need not pass one.
        return dp * ((float) YYMitoApp.getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value when the result is positive:
        // at density 2.75, 10 dp gives 27.5 + 0.5, which casts to 28. For negative results the
        // cast truncates toward zero, so -10 dp gives -27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 100 px at density 2.75 is 36.36, and adding 0.5
        // still casts to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float pxToDp(float px, Context context) {
        // Float inverse of dpToPx: 30 px at 480 dpi gives 10 dp.
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * expandable lv：展开全部
     */
    public static void expandAllGroupWithinExpandableLV(ExpandableListAdapter adapter, ExpandableListView expandableListView) {
        // A null adapter or view is logged and ignored rather than throwing.
        if (adapter == null || expandableListView == null) {
            Log.d(TAG, "adapter == null || expandableListView == null");
            return;
        }

        int groupCount = adapter.getGroupCount();

        // Groups are expanded by index from 0 to groupCount - 1, and the count comes from the
        // adapter passed in.
        for (int i = 0; i < groupCount; i++) {
            Log.d(TAG, "展开>>>> " + groupCount);
            expandableListView.expandGroup(i);//方法用于展开二级列表
        }
    }

    /**
     * scrollview 内嵌 listview 时，让滑动手势交给 listview 处理
     */
    @SuppressLint("ClickableViewAccessibility")
    private static View.OnTouchListener lvInSvPerformGoodSolutionListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Asking the parent on each touch stops an enclosing container such as a ScrollView
            // from taking over the drag, so the list scrolls itself. The request lasts only for
            // the current gesture.
            v.getParent().requestDisallowInterceptTouchEvent(true); // 禁止lv父容器拦截事件；让滑动手势在listview内进行
            // Returning false leaves the event unconsumed, so the ListView's own scrolling and
            // item clicks still work.
            return false;
        }
    };

    /**
     * One listener instance is shared by every list passed here; it keeps no per-list state.
     */
    public static void makeLvInSvPerformGood(ListView currentLV) {
        currentLV.setOnTouchListener(lvInSvPerformGoodSolutionListener);
    }

    /**
     * 根据listview的子项动态设置高度：测量全部子项，用测量出来的总高度设置为 lv 的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // With no adapter there is nothing to measure, and the height is left as it was.
            return;
        }

        int totalHeight = 0;

        // listView必须设定宽度才能计算整个控件的高度
        int listViewWidth = listView.getWidth();
        // EXACTLY makes each item measure at the list's current width, so wrapped text gets the
        // height it will have on screen.
        int widthMeasureSpecInt = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.EXACTLY);

        // Passed back in as the convertView, so the adapter may reuse one view for every position;
        // each pass reads only its measured height.
        View listItem = null;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // 获取listview的每一个item
            listItem = listAdapter.getView(i, listItem, listView);
            // 参数1：代表view的索引，
            // 参数2：代表view可以重用的对象（复用对象）
            // 参数3：代表需要更新的view容器

            if (i == 0) {
                listItem.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                widthMeasureSpecInt,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );
            }

            // 测量子项组件所占用的空间；高度不限定大小
            listItem.measure(
                    widthMeasureSpecInt,
                    View.MeasureSpec.UNSPECIFIED
            );

            // Sums item heights only; divider space is added after the loop.
            totalHeight += listItem.getMeasuredHeight();
        }

        // 拿到listView的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置高度：子项总高度加上子项间分隔符占用的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));

        // n items have n - 1 dividers, e.g. 5 items with 2px dividers add 8px. An empty adapter
        // adds none.
        listView.setLayoutParams(params);
        // Makes the parent lay the list out again at the new fixed height.
        listView.requestLayout();
    }

    /**
     * Shows the view, then loads imgUrl through Glide with placeholder and error drawables.
     * DiskCacheStrategy.RESOURCE caches the decoded resource on disk rather than the source data.
     * A blank URL or a null view returns before anything is changed.
     */
    public static void showImgThumbImg(ImageView imageView, String imgUrl, @DrawableRes int defaultImageId, @DrawableRes int errorImageId) {
        if (StringUtil.isBlank(imgUrl) || imageView == null) return;

        imageView.setVisibility(View.VISIBLE);
        //确定View的大小
        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();
        int width = 0;
        int height = 0;

        //此处获取的是本地一张图片的尺寸
        WHModel model = getWHFromImgUrl(imgUrl);
        if (model != null && model.height > 0 && model.width > 0) {
            width = model.width;
            height = model.height;
        }


        Glide.with(mContext)
                .load(imgUrl)
                .error(errorImageId)
                .placeholder(defaultImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Same flow and the same Glide options as showImgThumbImg.
     */
    public static void showNetworkImg(ImageView imageView, String imgUrl, @DrawableRes int defaultImageId, @DrawableRes int errorImageId) {
        if (StringUtil.isBlank(imgUrl) || imageView == null) return;

        imageView.setVisibility(View.VISIBLE);
        //确定View的大小
        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();
        int width = 0;
        int height = 0;

        //此处获取的是本地一张图片的尺寸
        WHModel model = getWHFromImgUrl(imgUrl);
        if (model != null && model.height > 0 && model.width > 0) {
            width = model.width;
            height = model.height;
        }


        Glide.with(mContext)
                .load(imgUrl)
                .error(errorImageId)
                .placeholder(defaultImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Chooses the override size in this order: the local file's dimensions when both are positive,
     * otherwise the passed values, with 300 or 600 replacing any value of zero or less. For
     * example, width 0, height 400 and no readable file give 300 × 400.
     */
    public static void showNetworkImgWithDefaultImg(ImageView imgImgView, int width, int height, String imgUrl) {
        if (StringUtil.isBlank(imgUrl) || imgImgView == null) return;

        imgImgView.setVisibility(View.VISIBLE);
        if (width <= 0) width = DEFAULT_WIDTH_WIDTH;
        if (height <= 0) height = DEFAULT_WIDTH_HEIGHT;

        //此处获取的是本地一张图片的尺寸
        WHModel model = getWHFromImgUrl(imgUrl);
        if (model != null && model.height > 0 && model.width > 0) {
            width = model.width;
            height = model.height;
        }

        // override makes Glide decode at this pixel size instead of the view's size. The
        // placeholder is fixed and no error drawable is set.
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.mipmap.bg_loading_default)
                .override(width, height)
                .into(imgImgView);
    }


    public static void showTextInTV(TextView textView, String value) {
        if (textView == null) return;
        // Values that StringUtil.isBlank accepts are written as empty text, so text from an
        // earlier bind is replaced.
        textView.setText(StringUtil.isBlank(value) ? "" : value);
    }

    public static void showIntInTV(TextView textView, int value) {
        if (textView == null) return;
        textView.setText(String.valueOf(value));
    }

    public static void showTextInTVOrGone(TextView textView, String valueStr) {
        if (textView == null) return;

        // The literal text "null" is hidden as well. Only this branch changes visibility; the else
        // branch leaves it as it is.
        if (StringUtil.isBlank(valueStr) || valueStr.equals("null")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(valueStr);
        }
    }

    /**
     * 控制显示/隐藏
     */
    public static void showOrHide(View view, boolean show) {
        if (view == null) return;

        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * casting comes free
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static <T extends View> T find(View view, int id) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the result is
        // assigned. A missing id returns null.
        return (T) view.findViewById(id);
    }

    /**
     * casting comes free
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static <T extends View> T find(Activity activity, int id) {
        // Same as the View overload, searching the activity's content instead.
        return (T) activity.findViewById(id);
    }

    /**
     * casting comes free
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static <T extends ViewGroup.LayoutParams> T getParams(View view) {
        // T is inferred from the caller's target type. The wrappers below fix it to one
        // LayoutParams class, so a view whose parent supplies a different class fails with
        // ClassCastException inside that wrapper.
        return (T) view.getLayoutParams();
    }

    public static ViewGroup.MarginLayoutParams getMarginParams(View view) {
        return getParams(view);
    }

    public static FrameLayout.LayoutParams getFrameParams(View view) {
        return getParams(view);
    }

    public static RelativeLayout.LayoutParams getRelativeParams(View view) {
        return getParams(view);
    }

    public static LinearLayout.LayoutParams getLinearParams(View view) {
        return getParams(view);
    }

    /**
     * 不附加到父布局
     * <p>
     * casting comes free
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static <T extends View> T inflate(Context contextObj, int layoutResId) {
        // With no parent, the layout root's layout_* attributes are not turned into LayoutParams,
        // so the returned view has none until it is added somewhere.
        return (T) LayoutInflater.from(contextObj).inflate(layoutResId, null, false);
    }

    /**
     * 不附加到 viewRoot
     * <p>
     * casting comes free
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static <T extends View> T inflate(View viewRoot, int layoutResId) {
        // viewRoot supplies the context and turns the layout root's attributes into LayoutParams,
        // but the view is not added to it.
        return inflateInternal(viewRoot, layoutResId, false);
    }

    /**
     * 附加到 viewRoot
     * <p>
     * casting comes free
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static <T extends View> T inflateAndAttach(View viewRoot, int layoutResId) {
        // When attaching, LayoutInflater returns viewRoot itself, not the inflated layout, so T
        // must match viewRoot's type.
        return inflateInternal(viewRoot, layoutResId, true);
    }

    /**
     * casting comes free
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T inflateInternal(View viewRoot, int layoutResId, boolean attachViewRoot) {
        if (null == viewRoot) {
            throw new NullPointerException("Root view cannot be null");
        }

        // viewRoot must be a ViewGroup, or this cast throws ClassCastException.
        return (T) LayoutInflater.from(viewRoot.getContext()).inflate(layoutResId, (ViewGroup) viewRoot, attachViewRoot);
    }
}
