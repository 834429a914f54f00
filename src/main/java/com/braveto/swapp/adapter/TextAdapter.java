/*
 * getView stamps each row with its position as tag, so one shared click listener can tell which
 * row was tapped; that listener stores the position, redraws every row through
 * notifyDataSetChanged and only then calls the OnItemClickListener.
 */
package com.braveto.swapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One TextView per string. The selected row gets selectedBgRes as background and the others
 * selectorRes; tapping a row selects it and reports it to the OnItemClickListener. The list is kept
 * by reference, so the caller may change it and then notify.
 */
public class TextAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mList;
	private int selectedBgRes;
	private int selectorRes;
	private float textSize = 15f;
	/**
	 * -1 means no row is selected, so every row starts with selectorRes.
	 */
	private int selectedPosition = -1;
	private OnItemClickListener mOnItemClickListener;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			selectedPosition = (Integer) view.getTag();
			notifyDataSetChanged();
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(view, selectedPosition);
			}
		}
	};

	public TextAdapter(Context context, List<String> list, int selectedBgRes, int selectorRes) {
		mContext = context;
		mList = list;
		this.selectedBgRes = selectedBgRes;
		this.selectorRes = selectorRes;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Rows keep their old backgrounds until the next getView, for example after the caller's own
	 * notify.
	 */
	public void setSelectedPositionNoNotify(int position) {
		selectedPosition = position;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = new TextView(mContext);
			// 10 dp in pixels: at density 2.0 the padding is 20 px on each side.
			int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
			view.setPadding(padding, padding, padding, padding);
			view.setGravity(Gravity.CENTER_VERTICAL);
			// Set only on new views; recycled views keep it, and the tag set below updates which
			// position they report.
			view.setOnClickListener(onClickListener);
		} else {
			view = (TextView) convertView;
		}
		view.setTag(position);
		view.setText(mList.get(position));
		view.setTextSize(textSize);
		// With selectedPosition 2, row 2 gets selectedBgRes and rows 0, 1 and 3 get selectorRes.
		view.setBackgroundResource(position == selectedPosition ? selectedBgRes : selectorRes);
		return view;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
