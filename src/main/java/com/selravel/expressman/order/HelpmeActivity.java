/*
 * Shows two tab fragments with a tab bar pinned to the bottom. In the background it loads a list
 * of HelpImage entries that a dialog can display. initViews creates the empty helperList and the
 * ApiClient2 before loadData starts HelpmeLoadTask, so the task has both ready to use.
 * HelpmeHandler handles messages for the activity. The listeners receive this activity to switch
 * tabs or act on the loaded list.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import app.api.ApiClient2;
import app.express.AppSettings;
import model.HelpImage;
import model.MessageAdapter;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.HelpmeImageAdapter;
import com.selravel.expressman.myactivity.BasicFragmentActivity;
import com.selravel.expressman.myfragment.Helpme_Get_BenFragment;
import com.selravel.expressman.myfragment.Helpme_Get_DaiFragment;

import java.util.ArrayList;
import java.util.List;

public class HelpmeActivity extends BasicFragmentActivity{
	
	private ImageView backButton;
	TextView rightButton;
	private LinearLayout bottomLayout;
	private LayoutParams bottomParams;
	TextView benxiaoTab,daiTab;
	
	private Helpme_Get_BenFragment benxiaoFragment;
	private Helpme_Get_DaiFragment daiFragment;
	
	Fragment[] fragments;
	int tabIndex;
	int currentIndex;
	
	MessageAdapter helperListInfo;
	/**
	 * Starts empty in initViews. If showDialog runs before the load fills it, the dialog lists
	 * nothing.
	 */
	List<HelpImage> helperList=null;
	
	ApiClient2 networkClient;
	@SuppressLint("HandlerLeak")
	Handler handler=new HelpmeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpme_get);
		initViews();
		loadData();
		initListeners();
	}
	
	private void initViews(){
		backButton=(ImageView) findViewById(R.id.left);
		rightButton=(TextView) findViewById(R.id.right);
		bottomLayout=(LinearLayout) findViewById(R.id.ll_bottom);
		benxiaoTab=(TextView) findViewById(R.id.tv_benxiao);
		daiTab=(TextView) findViewById(R.id.tv_dai);
		// The height is screenWidth*105/720. For example, a 720 px screen gives 105 px and a 1080
		// px screen gives 157 px.
		bottomParams=new LayoutParams(LayoutParams.FILL_PARENT,(AppSettings.getScreenWidth()*105)/720);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setLayoutParams(bottomParams);
		// The right button is hidden, but the listener attached to it in initListeners is still
		// set.
		rightButton.setVisibility(View.GONE);
		helperList=new ArrayList<HelpImage>();
		networkClient=new ApiClient2(this);
		initFragments();
	}
	
	private void initFragments(){
		benxiaoFragment=new Helpme_Get_BenFragment(HelpmeActivity.this);
		daiFragment=new Helpme_Get_DaiFragment(HelpmeActivity.this);
		AppSettings.setHelpmeFragment(benxiaoFragment);
		// Position 0 is benxiaoFragment and position 1 is daiFragment. currentIndex 0 marks the
		// first one as showing.
		fragments=new Fragment[] {benxiaoFragment,daiFragment};
		addTabFragments(benxiaoFragment, daiFragment);
		currentIndex=0;
	}
	
	private void loadData(){
		// The load runs on a plain thread, so work that touches views has to go back through
		// handler.
		new Thread(new HelpmeLoadTask(this)).start();
	}
	
	private void initListeners(){
		backButton.setOnClickListener(new HelpmeFinishListener(this));
		rightButton.setOnClickListener(new HelpmeReloadListener(this));
		benxiaoTab.setOnClickListener(new HelpmeFirstTabListener(this));
		daiTab.setOnClickListener(new HelpmeSecondTabListener(this));
	}
	
	protected void showDialog(){
		Dialog dialog =new Dialog(this,R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_list_help);
		int width=dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// Each image row is 20 px narrower than the display, and its height is kept at a 775:247
		// ratio. For example, a 720 px display gives 700 × 172900/775 = 700 × 223 px.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(width-20,((width-20)*247)/775);
		ImageView closeButton=(ImageView) dialog.getWindow().findViewById(R.id.md_iv_btn);
		ListView helperListView=(ListView) dialog.getWindow().findViewById(R.id.md_lv);
		// The adapter is given the live helperList and the computed size for the image rows.
		HelpmeImageAdapter adapter=new HelpmeImageAdapter(this, helperList,params);
		helperListView.setAdapter(adapter);
		closeButton.setOnClickListener(new HelpmeTaskDismissListener(this, dialog));
		// Both listeners receive the dialog so they can dismiss it when closing or when a row is
		// picked.
		helperListView.setOnItemClickListener(new HelpmeTaskPickListener(this,dialog));
	}
	
}
