/*
 * Base for the home tabs; freshData is an empty hook that tabs override to reload.
 */
package com.cc.yymito.ui.fragment;

import androidx.fragment.app.Fragment;

public class BaseMainTabFragment extends Fragment {
	
	public void freshData(){
		
	}
	
	
}
