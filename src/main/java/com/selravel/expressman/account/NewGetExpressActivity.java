/*
 * Screen that collects express items into one order: a ListView shows the items, with a header for
 * the delivery address and a footer for time, courier, remark input, points tick and price rows.
 * Each network call runs on a worker thread through startRequest. startRequest passes a success
 * code and an error code to a runnable. doRequest picks the call by code and stores its result in
 * a field (timestamp, orderInfo or submitResult) for later steps to read. The timestamp from code
 * 1008 must be fetched before codes 1002 and 1011, because both put it into their signature and
 * URL. refreshPrices recomputes the footer and bottom totals from orderInfo and expressItems, and
 * the back key and dialogs change the mode and the item choices.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.ui.adapter.ExpressAdapter;
import app.ui.adapter.SchoolAdapter;
import app.api.ApiClient;
import model.AddressItem;
import model.ExpressItem;
import ApiModels.OrderPreview;
import model.School;
import entity.SubmitResult;
import helper.AccessTokenHelper;
import util.ActivityUtils;
import util.AppGlobals;
import util.HashUtils;

public class NewGetExpressActivity extends BasicActivity {
    ListView listView = null;
    private ImageView backButton = null;
    ImageView tickButton = null;
    TextView headerTitleView = null;
    TextView headerSubtitleView = null;
    private LinearLayout headerClickArea = null;
    RelativeLayout headerLayout = null;
    private TextView timeView = null;
    TextView deleteView = null;
    TextView courierView = null;
    TextView feeLabelView = null;
    private TextView priceView = null;
    TextView discountValueView = null;
    private TextView discountLabelView = null;
    private TextView discountTitleView = null;
    TextView tipView = null;
    EditText inputEdit = null;
    ProgressBar progressBar = null;
    OrderPreview orderInfo = null;
    private String accessToken = null;
    private String sessionId = null;
    private AccessTokenHelper userHelper = null;
    private ApiClient apiClient = null;

    /**
     * Option lists shown by showPickerDialog: sizeList for type 2002, timeList for 2001,
     * courierList for 2003.
     */
    List<School> sizeList = null;
    List<School> timeList = null;
    List<School> courierList = null;
    /**
     * Items whose option prices refreshPrices sums, and which doRequest serializes into the
     * order's items JSON.
     */
    List<ExpressItem> expressItems = null;
    ExpressAdapter listAdapter = null;
    /**
     * 0 is the normal state; onKeyDown treats any value other than 0 or 2 as delete mode and
     * resets it to 0.
     */
    int mode = 0;

    String requiredTime = null;
    String requiredCourier = null;
    /**
     * Set only by case 1008 of doRequest, and read by both signed requests, so it stays null until
     * that call has run.
     */
    String timestamp = null;

    private TextView editView = null;
    private TextView finalPriceView = null;

    SubmitResult submitResult = null;
    LinearLayout headerBackground = null;
    LinearLayout footerBackground = null;

    /**
     * Boxed flag that picks the use_integral value "1" or "0" in the order, and turns on the
     * points deduction in refreshPrices.
     */
    Boolean useIntegral = false;
    AddressItem selectedBean = null;
    /**
     * Stored before each timestamp fetch; the shown code writes it but never reads it.
     */
    int requestCode = 0;

    /**
     * Built with this activity so the messages sent after background work can reach the screen.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new NewExpressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_get_express);
        initViews();
        bindListeners();
        // Set before the fetch starts, so the value is already in place while the worker thread
        // runs.
        requestCode = 1002;
        // Starts with the timestamp fetch, because the preview request signs the timestamp that
        // this call stores.
        startRequest(1008, 1001);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        timeView.setOnClickListener(new AddItemListener(this));
        deleteView.setOnClickListener(new ToggleDeleteModeListener(this));
        courierView.setOnClickListener(new PickSenderListener(this));
        editView.setOnClickListener(new SubmitOrderListener(this));
        headerBackground.setOnClickListener(new DeleteFirstWarningListener(this));
        footerBackground.setOnClickListener(new DeleteFirstHintListener(this));
        headerClickArea.setOnClickListener(new OpenAddressListener(this));
        tickButton.setOnClickListener(new ToggleCheckListener(this));
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        listView = (ListView) findViewById(R.id.lv);
        backButton = (ImageView) findViewById(R.id.left);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // ListView 的 Header
        View lvHeader = getLayoutInflater().inflate(R.layout.express_get_lv_head, null);
        headerTitleView = (TextView) lvHeader.findViewById(R.id.tv10);
        headerSubtitleView = (TextView) lvHeader.findViewById(R.id.tv11);
        headerLayout = (RelativeLayout) lvHeader.findViewById(R.id.rl1);
        headerClickArea = (LinearLayout) lvHeader.findViewById(R.id.click0);
        headerBackground = (LinearLayout) lvHeader.findViewById(R.id.back_bg0);
        listView.addHeaderView(lvHeader);
        // ListView 的 Footer
        View lvFooter = getLayoutInflater().inflate(R.layout.express_get_lv_foot, null);
        timeView = (TextView) lvFooter.findViewById(R.id.tv00);
        courierView = (TextView) lvFooter.findViewById(R.id.tv11);
        inputEdit = (EditText) lvFooter.findViewById(R.id.et20);
        deleteView = (TextView) lvFooter.findViewById(R.id.tv01);
        footerBackground = (LinearLayout) lvFooter.findViewById(R.id.back_bg1);
        tickButton = (ImageView) lvFooter.findViewById(R.id.tick);
        feeLabelView = (TextView) lvFooter.findViewById(R.id.tv40);
        discountValueView = (TextView) lvFooter.findViewById(R.id.tv41);
        priceView = (TextView) lvFooter.findViewById(R.id.tv31);
        discountTitleView = (TextView) lvFooter.findViewById(R.id.tv50);
        discountLabelView = (TextView) lvFooter.findViewById(R.id.tv51);
        listView.addFooterView(lvFooter);

        editView = (TextView) findViewById(R.id.tv1);
        finalPriceView = (TextView) findViewById(R.id.tv3);
        tipView = (TextView) findViewById(R.id.tip);
        userHelper = new AccessTokenHelper();
        apiClient = new ApiClient(this);
    }

    /**
     * Shows the loading state first, then runs the request off the UI thread; successWhat and
     * errorWhat go to the runnable as they are.
     */
    final void startRequest(final int successWhat, final int errorWhat) {
        ActivityUtils.onLoadStart(this);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new BackgroundExpressRunnable(this, successWhat, errorWhat)).start();
    }

    /**
     * Runs on the worker thread and reads the token and session id again on every call; an
     * exception from any network call is passed up to the caller.
     */
    final void doRequest(final int what) throws Exception {
        accessToken = userHelper.getAccessToken(getApplicationContext());
        sessionId = userHelper.getSessionId(getApplicationContext());
        switch (what) {
            case 1008:
                timestamp = apiClient.getTimestamp(AppGlobals.TIMESTAMP_URL);
                break;
            case 1002:
                // The signed string is RP, key, secret, session id, then "0", timestamp and access
                // token; the URL sends order_type/0 with the same values.
                String signature = HashUtils.hash("RP" + AppGlobals.APP_KEY + AppGlobals.APP_SECRET + sessionId + "0"
                        + timestamp + accessToken);
                String url = AppGlobals.ORDER_PREVIEW_URL + "/access_token/" + accessToken + "/timestamp/"
                        + timestamp + "/token/" + signature + "/sid/" + sessionId + "/order_type/0";
                orderInfo = apiClient.getOrderPreview(url);
                break;
            case 1011:
                String integralFlag;
                if (useIntegral) {
                    integralFlag = "1";
                } else {
                    integralFlag = "0";
                }
                // This signature puts the 0 right after RP and ends with the points flag, so a
                // change to use_integral also changes the token.
                String token = HashUtils.hash("RP0" + AppGlobals.APP_KEY + AppGlobals.APP_SECRET
                        + sessionId + timestamp + accessToken + integralFlag);
                StringBuilder json = new StringBuilder();
                json.append("[");
                // Each item becomes {"express_id":"…","pid":"…","remark":"…"} followed by a comma,
                // and the trailing comma is trimmed below.
                for (int i = 0; i < expressItems.size(); i++) {
                    json.append("{");
                    json.append("\"express_id\":\"").append(expressItems.get(i).getExpressId()).append("\",");
                    // pid comes from the option picked for the item, and getPrice on that same
                    // option is what refreshPrices adds up.
                    json.append("\"pid\":\"").append(expressItems.get(i).getOption().getPid()).append("\",");
                    // 备注为用户输入，需转义引号和反斜杠
                    json.append("\"remark\":\"").append(String.valueOf(expressItems.get(i).getRemark())
                            .replace("\\", "\\\\").replace("\"", "\\\"")).append("\"");
                    json.append("},");
                }
                // Drops the comma after the last object; two items end as [{…},{…}] once the
                // bracket is added.
                json.deleteCharAt(json.length() - 1);
                json.append("]");
                String url1 = AppGlobals.PLACE_ORDER_URL + "/timestamp/" + timestamp +
                        "/access_token/" + accessToken + "/token/" + token +
                        "/sid/" + sessionId + "/order_type/0";
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("token", token));
                params.add(new BasicNameValuePair("name", orderInfo.getName()));
                params.add(new BasicNameValuePair("phone", orderInfo.getPhone()));
                params.add(new BasicNameValuePair("to_address", orderInfo.getToAddress()));
                params.add(new BasicNameValuePair("required_time", requiredTime));
                params.add(new BasicNameValuePair("required_courier", requiredCourier));
                params.add(new BasicNameValuePair("use_integral", integralFlag));
                // The JSON array is URL-encoded before it is added as a form value, while the
                // other fields are added as plain strings.
                params.add(new BasicNameValuePair("items", URLEncoder.encode(json.toString())));
                submitResult = apiClient.placeOrder(url1, params);
                break;
        }
    }

    /**
     * Sums option prices, takes off the server discount, then optionally spends points at 100
     * points per yuan; it reads orderInfo, so the preview must have loaded first.
     */
    public void refreshPrices() {
        if (expressItems != null) {
            double discount = 0, total = 0;
            double integralUsed = 0, integralDiscount = 0;
            discount = Double.valueOf(orderInfo.getDiscount());
            // An empty list forces the discount to 0, so no discount is taken off a zero total.
            if (expressItems.size() == 0 || discount == 0) {
                discount = 0;
                discountTitleView.setVisibility(View.GONE);
                discountLabelView.setVisibility(View.GONE);
            } else {
                discountTitleView.setVisibility(View.VISIBLE);
                discountLabelView.setVisibility(View.VISIBLE);
                discountTitleView.setText(orderInfo.getDiscountText());
            }
            for (int i = 0; i < expressItems.size(); i++) {
                total += Double.valueOf(expressItems.get(i).getOption().getPrice());
            }
            double price = total - discount;
            // Example: total 12, discount 2 gives price 10; with 500 points, 1000 > 500, so the
            // price becomes 5.00 and 500 points are shown. With 1500 points, 1000 points are used
            // and the price is 0.
            if (useIntegral) {
                integralUsed = Double.valueOf(orderInfo.getIntegral());
                // 如果总金额 > 积分值，那么可以直接扣积分。否则积分只抵扣到金额为0。
                if (price * 100 > integralUsed) {
                    price = price - integralUsed / 100;
                    integralDiscount = integralUsed;
                } else {
                    integralDiscount = price * 100;
                    price = 0;
                }
            }
            // The price row shows the gross total before the discount and points; only
            // finalPriceView shows the amount due.
            priceView.setText("￥" + String.format("%.2f", total));
            // With points off, integralDiscount stays 0, so the row reads -0积分(￥0.00).
            discountValueView.setText("-" + String.format("%.0f", integralDiscount) + "积分" + "(￥" + String.format("%.2f", integralDiscount / 100) + ")");
            discountLabelView.setText("-￥" + String.format("%.2f", discount));
            finalPriceView.setText("￥" + String.format("%.2f", price));
        }
    }

    // 显示修改快件备注的对话框
    public void showEditDialog(final int position) {
        Dialog dialog = new Dialog(this, R.style.myDialogStyle);
        // Can't be dismissed by tapping outside or by the back key; only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.mydialog_edit2);
        TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
        TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.md_tv3);
        EditText editEx = (EditText) dialog.getWindow().findViewById(R.id.md_et00);
        // Prefills the current remark of the tapped item; position indexes expressItems directly.
        editEx.setText(expressItems.get(position).getRemark());
        cancel.setOnClickListener(new CloseDialogListener(this, dialog));
        confirm.setOnClickListener(new EditRemarkListener(this, position, editEx, dialog));
    }

    // 显示送达时间、快件大小、快递物流3种选择的对话框
    public void showPickerDialog(final int position, final int type) {
        Dialog dialog = new Dialog(this, R.style.myDialogStyle);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.mydialog_list);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.md_tv0);
        TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
        ListView dialogLv = (ListView) dialog.getWindow().findViewById(R.id.md_lv);
        SchoolAdapter adapter = null;
        // Any type other than 2001–2003 leaves the adapter null, so the dialog list stays empty.
        switch (type) {
            case 2001:
                title.setText("请选择快件送达时间");
                adapter = new SchoolAdapter(this, timeList);
                break;
            case 2002:
                title.setText("请选择快件大小");
                adapter = new SchoolAdapter(this, sizeList);
                break;
            case 2003:
                title.setText("请选择快递物流");
                adapter = new SchoolAdapter(this, courierList);
                break;
        }
        dialogLv.setAdapter(adapter);
        cancel.setOnClickListener(new HideDialogListener(this, dialog));
        // The listener gets both type and position, so one handler serves all three pickers and
        // knows which item to change.
        dialogLv.setOnItemClickListener(new OptionPickListener(this, type, position, dialog));
    }

    // 重写返回键：删除模式下先退出删除模式
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back press when in delete mode, so the screen stays open and only the
            // delete state is undone.
            if (mode != 0 && mode != 2) {
                listAdapter.setSwipeState(0);
                // Setting the adapter again makes the list redraw with the swipe state cleared.
                listView.setAdapter(listAdapter);
                mode = 0;
                headerBackground.setVisibility(View.GONE);
                footerBackground.setVisibility(View.GONE);
                deleteView.setBackgroundResource(R.drawable.delete_bg);
                deleteView.setText("删除快件信息");
                flag = true;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the chosen address only for request 100 with result 101; any other result keeps
        // the previous selectedBean.
        if (requestCode == 100 && resultCode == 101) {
            selectedBean = (AddressItem) data.getSerializableExtra("bean");
        }
        // Whatever the result, the timestamp and preview are fetched again, so prices and the
        // address refresh after any return to this screen.
        this.requestCode = 1002;
        startRequest(1008, 1001);
    }
}
