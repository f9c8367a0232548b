/*
 * Shows a rating screen for one order. onCreate reads the "order_id" extra, creates an OrderApi
 * and reads the access token before binding views and clicks. The two rating bars, score fields,
 * result and handler are package-visible, so the click listener and PingjiaHandler classes in this
 * package can reach them.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import api.OrderApi;
import com.selravel.expressman.R;
import model.RefreshHelper;
import util.HttpHelper;

public class PingjiaActivity extends Activity {

	private ImageView leftButton;
	private TextView submitButton;
	RatingBar scoreBar;
	RatingBar scoreBar2;
	Float score,score2;
	String orderId,accessToken;
	OrderApi loader;
	RefreshHelper result;
	private HttpHelper session = new HttpHelper();
	Handler handler = new PingjiaHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingjia);
		// orderId is null if the starting intent has no "order_id" extra.
		orderId = getIntent().getStringExtra("order_id");
		loader=new OrderApi(this);
		// The token is read with the application context.
		accessToken = session.getAccessToken(getApplicationContext());
		bindViews();
		// bindClicks must follow bindViews, because it attaches listeners to the views found
		// there.
		bindClicks();
	}
	
	private void bindClicks() {
		leftButton.setOnClickListener(new PingjiaBackClickListener(this));
		submitButton.setOnClickListener(new PingjiaSubmitClickListener(this));
	}
	private void bindViews() {
		leftButton = (ImageView) findViewById(R.id.left);
		submitButton = (TextView) findViewById(R.id.submit);
		scoreBar = (RatingBar) findViewById(R.id.score);
		scoreBar2 = (RatingBar) findViewById(R.id.score2);
	}
}
