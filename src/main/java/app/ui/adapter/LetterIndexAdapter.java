/*
 * Lists School entries under letter headers and maps a section letter to a list position. getView
 * shows a catalog header only where the catalog changes from the previous item, and
 * getPositionForSection scans the same items.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import model.School;

import com.selravel.expressman.R;

import java.util.List;

public class LetterIndexAdapter extends BaseAdapter implements SectionIndexer {

	private List<School> items = null;
	private Context context;
	private SectionIndexer sectionIndexer;

	public LetterIndexAdapter(Context context, List<School> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LetterIndexViewHolder holder;
		if (convertView == null) {
			holder = new LetterIndexViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dingwei_lv_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (LetterIndexViewHolder) convertView.getTag();
		}
		// Each header appears once per group only if items are sorted so that equal catalogs are
		// adjacent; with catalogs A, A, B the headers show at positions 0 and 2.
		School item = items.get(position);

		// 如果是第一个数据
		if (position == 0) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(item.getCatalog());
		} else {
			// 检查前一个item的catalog是否和当前的相同，如果相同则不显示catelog，否则显示catalog
			String lastCatalog = items.get(position - 1).getCatalog();
			if (item.getCatalog().equals(lastCatalog)) {
				// Visibility is set in both branches because a recycled row may have shown a
				// header before.
				holder.catalogView.setVisibility(View.GONE);
			} else {
				holder.catalogView.setVisibility(View.VISIBLE);
				holder.catalogView.setText(item.getCatalog());
			}
		}
		holder.titleView.setText(items.get(position).getName());

		return convertView;
	}

	static final class LetterIndexViewHolder {
		// 标题，位置
		TextView titleView;
		// 索引
		TextView catalogView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public int getPositionForSection(int section) {
		// The '!' section always maps to the top of the list.
		if (section == '!') {
			return 0;
		} else {
			for (int i = 0; i < this.getCount(); i++) {
				String sortStr = items.get(i).getCatalog();
				// Each catalog must be non-empty, since its first character is read; that
				// character is upper-cased before it is compared with the section.
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					// Returns the match index plus one: with catalogs A, A, B, section 'B' gives
					// 3. When nothing matches, the result is -1.
					return i + 1;
				}
			}
		}
		return -1;
	}

}
