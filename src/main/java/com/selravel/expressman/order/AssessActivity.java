/*
 * Order rating screen. onCreate reads order_id, binds two three-button score groups, a comment box
 * and a submit button, and shrinks the text on narrow screens. It then attaches the listener
 * classes. submit sends order_id, serveScore, speedScore and the current comment text on a new
 * thread through AssessLoadTask. The order of the onCreate steps matters: text sizing and listener
 * binding both use views that bindViews looks up.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import app.api.ApiClient2;
import app.express.AppSettings;
import helper.AccessTokenHelper;
import model.OrderResult;

public class AssessActivity extends BasicActivity {
  private ImageView backButton;
  private RadioGroup serveScoreGroup;
  private RadioButton serveRadio1;
  private RadioButton serveRadio2;
  private RadioButton serveRadio3;
  private RadioGroup speedScoreGroup;
  private RadioButton speedRadio1;
  private RadioButton speedRadio2;
  private RadioButton speedRadio3;
  EditText commentInput;
  TextView countHint;
  private TextView submitButton;
  private TextView label1;
  private TextView label2;
  private String orderId = "";
  /**
   * Sent as-is by submit; unless something assigns it, the empty string goes out.
   */
  String serveScore = "";
  /**
   * Sent as-is by submit; unless something assigns it, the empty string goes out.
   */
  String speedScore = "";
  String comment = "";
  ApiClient2 httpHelper = null;
  AccessTokenHelper userSession = new AccessTokenHelper();
  OrderResult assessResult = null;
  /**
   * Built during field initialisation with this activity, but attached to the radio groups only in
   * bindViews.
   */
  private RadioGroup.OnCheckedChangeListener serveCheckedListener = new RatingCheckListener(this);
  private RadioGroup.OnCheckedChangeListener speedCheckedListener = new AssessRatingChangeListener(this);
  @SuppressLint({"HandlerLeak"})
  Handler handler = new AssessHandler(this);

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_assess);
    readIntent();
    bindViews();
    adjustTextSize();
    bindListeners();
  }

  private void readIntent() {
    Intent localIntent = getIntent();
    // A missing extra leaves orderId null, and that null is what submit puts into the order_id
    // pair.
    this.orderId = localIntent.getStringExtra("order_id");
  }

  private void bindViews() {
    this.backButton = ((ImageView) findViewById(R.id.left));
    this.label1 = ((TextView) findViewById(R.id.tv1));
    this.label2 = ((TextView) findViewById(R.id.tv2));
    this.serveScoreGroup = ((RadioGroup) findViewById(R.id.radioGroup_se));
    this.speedScoreGroup = ((RadioGroup) findViewById(R.id.radioGroup_sp));
    this.serveScoreGroup.setOnCheckedChangeListener(this.serveCheckedListener);
    this.speedScoreGroup.setOnCheckedChangeListener(this.speedCheckedListener);
    this.serveRadio1 = ((RadioButton) findViewById(R.id.radio_1));
    this.serveRadio2 = ((RadioButton) findViewById(R.id.radio_2));
    this.serveRadio3 = ((RadioButton) findViewById(R.id.radio_3));
    this.speedRadio1 = ((RadioButton) findViewById(R.id.radio_4));
    this.speedRadio2 = ((RadioButton) findViewById(R.id.radio_5));
    this.speedRadio3 = ((RadioButton) findViewById(R.id.radio_6));
    this.commentInput = ((EditText) findViewById(R.id.et_assess));
    this.countHint = ((TextView) findViewById(R.id.tv_num));
    // Initial hint of 140 characters, set before any text has been typed.
    this.countHint.setText("您可以输入：" + 140 + "字");
    this.submitButton = ((TextView) findViewById(R.id.submit));
    this.submitButton = ((TextView) findViewById(R.id.submit));
  }

  private void adjustTextSize() {
    // Below a width of 520 the labels and radios drop to 14, the input to 13 and the hint to 12; a
    // width of 480 gets these, 720 keeps the layout sizes.
    if (AppSettings.getScreenWidth() < 520) {
      this.label1.setTextSize(14.0F);
      this.label2.setTextSize(14.0F);
      this.serveRadio1.setTextSize(14.0F);
      this.serveRadio2.setTextSize(14.0F);
      this.serveRadio3.setTextSize(14.0F);
      this.speedRadio1.setTextSize(14.0F);
      this.speedRadio2.setTextSize(14.0F);
      this.speedRadio3.setTextSize(14.0F);
      this.commentInput.setTextSize(13.0F);
      this.countHint.setTextSize(12.0F);
    }
  }

  private void bindListeners() {
    this.backButton.setOnClickListener(new AssessCloseListener(this));
    this.commentInput.addTextChangedListener(new AssessCommentWatcher(this));
    this.submitButton.setOnClickListener(new AssessSubmitListener(this));
  }

  protected void submit() {
    // The text is read from the input at submit time, not taken from the comment field.
    String str = this.commentInput.getText().toString();
    ArrayList<BasicNameValuePair> localArrayList = new ArrayList<>();
    localArrayList.add(new BasicNameValuePair("order_id", this.orderId));
    localArrayList.add(new BasicNameValuePair("serve_score", this.serveScore));
    localArrayList.add(new BasicNameValuePair("speed_score", this.speedScore));
    localArrayList.add(new BasicNameValuePair("comm", str));
    // The request runs on its own thread with the four pairs, keeping network work off the UI
    // thread.
    new Thread(new AssessLoadTask(this, localArrayList)).start();
  }
}
