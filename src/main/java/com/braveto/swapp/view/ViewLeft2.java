/*
 * A two-column category picker: the left list shows six fixed category names and the right list
 * shows the entries for the chosen category, taken from the area lists given to the seven-argument
 * constructor. init copies those lists into a SparseArray keyed by category index, builds one
 * adapter per column and wires their click handlers. The right column is backed by the shared
 * childrenItem list, which the left handler refills in place. Picking an entry stores its text in
 * showString and reports it to the OnItemSelectListener, and onClick rebuilds both adapters from
 * the same state.
 */
package com.braveto.swapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braveto.swapp.R;
import com.braveto.swapp.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class ViewLeft2 extends RelativeLayout implements ViewBaseAction, View.OnClickListener {
    
    /** 顶级列表  */
    private ListView regionListView;
    /** 子列表  */
    private ListView plateListView;
	/** 商区列表 */
	private ArrayList<String> groups = new ArrayList<String>();
	/** 商圈列表 */
	private LinkedList<String> childrenItem = new LinkedList<String>();
	/** 商圈容器 */
	private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
	/** 区域列表Adapter  */
	private TextAdapter earaListViewAdapter;
	/** 商业、商圈、地点Adapter  */
	private TextAdapter plateListViewAdapter;
	/** 选择地区id  */
	private int tEaraPosition = 0;
	/** 选中的某个区域下的商圈id  */
	private int tBlockPosition = 0;
	/** 显示类型 —— 地铁、商圈 */
	private enum showSubwayOrBcd {SUBWAY,BCD};
	/** 区域文字显示 */
	private String showString = "不限";
	/**
	 * Returns the text of the last reported selection, or the initial text computed in init or
	 * onClick.
	 */
	public String getShowText(){
		return showString;
	}
	/** 地铁或商圈标志  */
	private showSubwayOrBcd displayItem = showSubwayOrBcd.BCD;
	
	
	public ViewLeft2(Context context) {
		super(context);
		init(context);
	}

	public ViewLeft2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private ArrayList<String> area0;
	private ArrayList<String> area1;
	private ArrayList<String> area2;
	private ArrayList<String> area3;
	private ArrayList<String> area4;
	private ArrayList<String> area5;
	/**
	 * Assigns the six lists before calling init because init reads them; the other constructors
	 * call init with all of them null, so only category 0 gets an entry, and it is empty.
	 */
	public ViewLeft2(Context context,ArrayList<String> area0_s,ArrayList<String> area1_s,ArrayList<String> area2_s,
			ArrayList<String> area3_s,ArrayList<String> area4_s,ArrayList<String> area5_s) {
		super(context);
		area0 = area0_s;
		area1 = area1_s;
		area2 = area2_s;
		area3 = area3_s;
		area4 = area4_s;
		area5 = area5_s;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_region_2, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);
		this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.choosearea_bg_left));
		
		//区域大类
		groups.add("全部分类");
		//没有子项时放入空列表
		if (area0 == null || area0.size() <= 0) {
			// Category 0 always gets an entry, so children.get(0) is never null; categories 1 to 5
			// get one only when their list has items.
			children.put(0, new LinkedList<String>());
		} else {
			LinkedList<String> tItem = new LinkedList<String>();
			for (int i = 0; i < area0.size(); i++) {
				tItem.add(area0.get(i));
			}
			children.put(0, tItem);
		}
		
		//区域大类
		groups.add("美食");
		if (area1 != null && area1.size() > 0) {
			LinkedList<String> tItem = new LinkedList<String>();
			for (int i = 0; i < area1.size(); i++) {
				tItem.add(area1.get(i));
			}
			children.put(1, tItem);
		}
		
		//区域大类
		groups.add("休闲娱乐");
		if (area2 != null && area2.size() > 0) {
			LinkedList<String> tItem = new LinkedList<String>();
			for (int i = 0; i < area2.size(); i++) {
				tItem.add(area2.get(i));
			}
			children.put(2, tItem);
		}
		
		//区域大类
		groups.add("汽车汇");
		if (area3 != null && area3.size() > 0) {
			LinkedList<String> tItem = new LinkedList<String>();
			for (int i = 0; i < area3.size(); i++) {
				tItem.add(area3.get(i));
			}
			children.put(3, tItem);
		}
		
		//区域大类
		groups.add("都市生活");
		if (area4 != null && area4.size() > 0) {
			LinkedList<String> tItem = new LinkedList<String>();
			for (int i = 0; i < area4.size(); i++) {
				tItem.add(area4.get(i));
			}
			children.put(4, tItem);
		}
		
		//区域大类
		groups.add("房产·家装");
		if (area5 != null && area5.size() > 0) {
			LinkedList<String> tItem = new LinkedList<String>();
			for (int i = 0; i < area5.size(); i++) {
				tItem.add(area5.get(i));
			}
			children.put(5, tItem);
		}

		//区域列表项  
		earaListViewAdapter = new TextAdapter(context, groups, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
		earaListViewAdapter.setTextSize(15f);
        // Both positions start at 0 and nothing here changes them, so the first category and its
        // first entry are the initial selection.
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
		regionListView.setAdapter(earaListViewAdapter);
		earaListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
       		 // Groups without an entry (1-5 when their list is empty) are skipped.
       		 if (children.get(position) != null) {
  				childrenItem.clear();
  				// Only category 0 can hold an empty list, so this else branch runs only when it
  				// was built without area0 entries; it empties the right column and reports the
  				// fixed all-categories text.
  				if(children.get(position).size() > 0){
  					childrenItem.addAll(children.get(position));
    				plateListViewAdapter.notifyDataSetChanged();
  				}else{
    				plateListViewAdapter.notifyDataSetChanged();
  					showString = "全部分类";
					if (mOnSelectListener != null) {
						mOnSelectListener.getValue(showString);
					}
  				}
  			}
			}
		});
		
        // With position 0, key 0 always exists, so the right column starts with the copy of area0.
        if (tEaraPosition < children.size()) {
            childrenItem.addAll(children.get(tEaraPosition));
        }
        
        //商业、商圈、地点列表项  
		plateListViewAdapter = new TextAdapter(context, childrenItem, R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
		plateListViewAdapter.setTextSize(15f);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListView.setAdapter(plateListViewAdapter);
        plateListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				showString = childrenItem.get(position);
				// Removes every occurrence of that substring, so an entry made of that prefix plus
				// a name is reported as the name alone.
				showString = showString.replace("全部", "");
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(showString);
				}
			}
		});
        if (tBlockPosition < childrenItem.size()) {
			showString = childrenItem.get(tBlockPosition);
		}
        // Example: with no area0 entries showString keeps its default, and this replace turns it
        // into an empty string.
        if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
        
		setDefaultSelect();
	}
	
    /** 设置默认状态  */
	public void setDefaultSelect(){
		regionListView.setSelection(tEaraPosition);
		plateListView.setSelection(tBlockPosition);
	}
	
	/** 对外公布设置商区的接口  */
	public void setOnSelectListener(OnItemSelectListener onSelectListener) {
		// Every report checks for null first, so selections made before this call only update
		// showString.
		mOnSelectListener = onSelectListener;
	}

	/** 区域选择监听器  */
	public interface OnItemSelectListener {
		public void getValue(String showText);
	}
	/** 选择结果监听器 */
	private OnItemSelectListener mOnSelectListener;
	
	@Override
	public void showMenu() {
	}
	
	@Override
	public void hideMenu() {
	}
	
	@Override
	public void onClick(View v) {
		// Rebuilds both adapters over the same groups and childrenItem with the initial positions
		// and handlers, so any category picked since init is replaced by category 0's entries.
		earaListViewAdapter = new TextAdapter(getContext(), groups, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
		earaListViewAdapter.setTextSize(15f);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
		regionListView.setAdapter(earaListViewAdapter);
		earaListViewAdapter.notifyDataSetInvalidated();
		earaListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
       		 if (children.get(position) != null) {
  				childrenItem.clear();
  				if(children.get(position).size() > 0){
  					childrenItem.addAll(children.get(position));
    				plateListViewAdapter.notifyDataSetChanged();
  				}else{
    				plateListViewAdapter.notifyDataSetChanged();
  					showString = "全部分类";
					if (mOnSelectListener != null) {
						mOnSelectListener.getValue(showString);
					}
  				}
  			}
			}
		});
		
        // Needed here, unlike in init, because childrenItem may still hold the last picked
        // category's entries; without it the new ones would be appended after them.
        childrenItem.clear();
        if (tEaraPosition < children.size()) {
            childrenItem.addAll(children.get(tEaraPosition));
        }
        
		plateListViewAdapter = new TextAdapter(getContext(), childrenItem, R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
		plateListViewAdapter.setTextSize(15f);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListView.setAdapter(plateListViewAdapter);
        plateListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				showString = childrenItem.get(position);
				showString = showString.replace("全部", "");
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(showString);
				}
			}
		});
        if (tBlockPosition < childrenItem.size()) {
			showString = childrenItem.get(tBlockPosition);
		}
        if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
				
		setDefaultSelect();
	}
}
