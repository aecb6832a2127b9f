/*
 * Callbacks a screen provides for toasts, a button, and progress-bar visibility.
 */
package com.cc.yymito.ui.baseview;

public interface IViewCommon {
    void showToast(String msg);
    void showButton();
    void showProgressbar();
    void hideProgressbar();
}
