/*
 * Base support fragment whose helpers show a fixed or given message as a short toast. The context
 * comes from getActivity(), which is null while the fragment is detached.
 */
package com.selravel.expressman.myfragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BasicFragment extends Fragment {
	
	protected void showNoDataToast() {
		Toast.makeText(getActivity(), "没有数据，请稍后重试！",
				Toast.LENGTH_SHORT).show();
	}
	
	protected void showNetworkPoorToast() {
		Toast.makeText(getActivity(), "网络较差，请检查网络连接，或者稍后重试！",
				Toast.LENGTH_SHORT).show();
	}
	
	protected void showNetworkErrorToast() {
		Toast.makeText(getActivity(), "【网络异常】请检查网络是否连接！",
				Toast.LENGTH_SHORT).show();
	}
	
	protected void showToast(String message) {
		Toast.makeText(getActivity(), message,
				Toast.LENGTH_SHORT).show();
	}
}
