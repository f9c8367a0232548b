/*
 * Lists ExpressItem entries for NewGetExpressActivity, showing each item's name, courier and
 * remark. Taps are wired back to the activity through small listener classes that hold this
 * adapter and a position. The swipe state decides how a freshly inflated row appears. Deleting
 * goes through DeleteItemListener, which edits the shared items list and asks the activity to
 * refresh prices.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.express.AppSettings;
import app.express.SignUtil;

import model.ExpressItem;

import com.selravel.expressman.R;
import com.selravel.expressman.account.NewGetExpressActivity;

import java.util.List;

public class ExpressAdapter extends BaseAdapter {

	NewGetExpressActivity activity;
	/** 0: delete area hidden, 1: row slides open, 2: row slides back */
	private int swipeState = 0;
	List<ExpressItem> items;

	public ExpressAdapter(NewGetExpressActivity activity,
			List<ExpressItem> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// 如果items==null则调用items.size()会有异常；运算符的顺序角色很重要啊～
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ExpressViewHolder holder;

		if (convertView == null) {
			holder = new ExpressViewHolder();
			convertView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.express_get_lv_item, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.tv01);
			holder.courierView = (TextView) convertView.findViewById(R.id.tv11);
			holder.containerRow = (RelativeLayout) convertView
					.findViewById(R.id.rl0);
			holder.codeView = (TextView) convertView.findViewById(R.id.et20);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.delete);
			holder.slideBackground = (LinearLayout) convertView
					.findViewById(R.id.back_bg);
			holder.slideBackground2 = (LinearLayout) convertView
					.findViewById(R.id.back_bg2);

			// The swipe state is applied only here, when a row is first inflated; recycled rows
			// keep whatever offset and visibility they already had.
			switch (swipeState) {
			case 0: {
				holder.slideBackground.setVisibility(View.GONE);
				break;
			}
			case 1: {
				// The slide distance is a quarter of the screen width, computed with integer
				// division: 1080 gives 270, and 1081 also gives 270.
				SignUtil.animateTranslate(holder.containerRow, 400L, 0, AppSettings.getScreenWidth() / 4, 0,
						0);
				holder.slideBackground.setVisibility(View.VISIBLE);
				break;
			}
			// This case runs the same animation with the two distances swapped, and hides the
			// delete area before it.
			case 2: {
				holder.slideBackground.setVisibility(View.GONE);
				SignUtil.animateTranslate(holder.containerRow, 400L, AppSettings.getScreenWidth() / 4, 0, 0,
						0);
				break;
			}
			}

			convertView.setTag(holder);
		} else {
			holder = (ExpressViewHolder) convertView.getTag();
		}

		holder.nameView.setText(items.get(position).getName());
		// A missing courier name is replaced by empty text, so a recycled row does not show the
		// previous item's courier.
		if (items.get(position).getCourierName() != null) {
			holder.courierView.setText(items.get(position).getCourierName());
		} else {
			holder.courierView.setText("");
		}
		holder.codeView.setText(items.get(position).getRemark());

		// Listeners are recreated on each bind so that they carry the row's current position.
		holder.deleteButton.setOnClickListener(new DeleteItemListener(this, position));
		holder.nameView.setOnClickListener(new ExpressNameListener(this, position));
		holder.courierView.setOnClickListener(new CourierListener(this, position));
		holder.codeView.setOnClickListener(new CodeListener(this, position));
		holder.slideBackground2.setOnClickListener(new BlockedDeleteListener(this));

		return convertView;
	}

	public int getSwipeState() {
		return swipeState;
	}

	/**
	 * Setting the state sends no change notification and only affects rows inflated afterwards.
	 */
	public void setSwipeState(int swipeState) {
		this.swipeState = swipeState;
	}

	static class ExpressViewHolder {
		private TextView nameView = null;
		private TextView courierView = null;
		private RelativeLayout containerRow = null;
		private TextView codeView = null;
		private ImageView deleteButton = null;
		private LinearLayout slideBackground = null;
		private LinearLayout slideBackground2 = null;
	}

}
