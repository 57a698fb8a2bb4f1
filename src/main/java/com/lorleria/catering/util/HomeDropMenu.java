/*
 * Provides a drop-down filter bar: a row of equal-width header labels built from a list of
 * MenuBean, each opening a full-screen popup anchored below this view. Depending on the header's
 * menu type, the popup shows one list column, two linked columns, or a panel of four tag grids
 * with a confirm button. Selections are kept in the check flags of the MenuBean, ChildMenuBean and
 * MenuData objects, and currentPosition records which header is open. setDataList must run before
 * any header is opened, because MenuClick indexes dataList. Results go to
 * OnclickLisener.MenuOnclick, and every dismissal resets header colours and collapses both panels
 * to zero height.
 */
package com.lorleria.catering.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.adapter.BaseRecyclerViewAdapter;
import com.common.myapplibrary.adapter.BaseViewHolder;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A RelativeLayout that holds the header row inline and keeps the drop-down content in a separate
 * popup, so the content can cover the screen below the bar without resizing the parent layout.
 */
public class HomeDropMenu extends RelativeLayout implements View.OnClickListener
{

    /**
     * Container for the four tag grids and the confirm button; it is the panel grown by the
     * "click" menu type.
     */
    private RelativeLayout menu_three_parent;
    private RelativeLayout menu_parent;
    private LinearLayout ll_multistep_menu;
    private MyRecyclerView menu_one;
    private MyRecyclerView menu_two;
    /**
     * Adapters for the first and second list columns, which share one item layout; their data is
     * swapped per header by setMenuData and by the column-one click handler.
     */
    private BaseRecyclerViewAdapter<MenuBean.ChildMenuBean> menuOneAdapter;
    private BaseRecyclerViewAdapter<MenuBean.ChildMenuBean> menuTwoAdapter;
    private LinearLayout menu_content;
    private TextView menu_confirm;
    private MyRecyclerView tag_reycler1;
    private MyRecyclerView tag_reycler2;
    private MyRecyclerView tag_reycler3;
    private MyRecyclerView tag_reycler4;
    /**
     * Adapters for the four tag grids, filled once per setDataList call by filtrateData with a
     * "不限" entry at index 0.
     */
    private BaseRecyclerViewAdapter<MenuData> adapter1;
    private BaseRecyclerViewAdapter<MenuData> adapter2;
    private BaseRecyclerViewAdapter<MenuData> adapter3;
    private BaseRecyclerViewAdapter<MenuData> adapter4;
    private NestedScrollView nested;
    /**
     * The popup that hosts every drop-down panel; its dismiss listener, set in initView, resets
     * header colours and panel heights.
     */
    private MyPopWindow content;
    private OnclickLisener onclickLisener;
    private List<MenuBean> dataList;
    /**
     * Index into dataList of the header last opened; the list and confirm click handlers read it
     * to know which MenuBean they belong to.
     */
    private int currentPosition;
    /**
     * Adapter position of the last tapped column-one item, stamped as parentPosition onto the
     * second-level items shown next.
     */
    private int currentOnePositio;
    /**
     * Read once at construction; "member" selects one set of tag titles and arrays, and any other
     * non-empty value selects the other set.
     */
    private String userType;
    private TextView tv_tag1,tv_tag2,tv_tag3,tv_tag4;
    /**
     * Latest tag selections keyed "list1" to "list4", one key per grid; a key is absent until its
     * grid is first tapped, and the whole map is passed to the listener on confirm.
     */
    private HashMap<String,List<MenuData>> backDatas = new HashMap<>();
    /**
     * Accumulated multi-select picks for the member welfare grid; it survives popup closes and
     * setDataList calls, and only a tap on "不限" empties it.
     */
    private List<MenuData> selectData = new ArrayList<>();

    public HomeDropMenu(Context context) {
        this(context,null);
    }

    public HomeDropMenu(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * All constructors funnel here, so initView runs exactly once per instance whatever inflation
     * path is used.
     */
    public HomeDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private Context context;

    private void initView(Context context){
        this.context = context;
        // Falls back to an empty string when the preference is missing; filtrateData then leaves
        // every tag grid empty.
        userType = (String) SharedPreferencesUtils.getParam("userType","");
        // The header layout is inflated with attachToRoot false and then added explicitly, so
        // menu_content can be looked up before it is attached.
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_drop_menu_layout, this, false);
        menu_content = (LinearLayout) inflate.findViewById(R.id.menu_content);
        addView(inflate);
        final View inflate1 = LayoutInflater.from(context).inflate(R.layout.home_drop_menu_content_layout, this, false);
        // The popup is sized MATCH_PARENT in both directions, so it covers everything below the
        // anchor; taps on that backdrop reach menu_parent.
        content = new MyPopWindow(inflate1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background drawable is set so the popup has a background at all,
        // letting only the inflated content be visible.
        content.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        // Outside touches are not passed through; closing is done only through menu_parent,
        // menu_confirm, a list pick, or dismiss().
        content.setOutsideTouchable(false);
        ll_multistep_menu = (LinearLayout) inflate1.findViewById(R.id.ll_multistep_menu);
        menu_one = (MyRecyclerView) inflate1.findViewById(R.id.menu_one);
        menu_two = (MyRecyclerView) inflate1.findViewById(R.id.menu_two);
        menu_parent = (RelativeLayout) inflate1.findViewById(R.id.menu_parent);
        tag_reycler1 = (MyRecyclerView) inflate1.findViewById(R.id.tag_monthly_pay);
        tag_reycler2 = (MyRecyclerView) inflate1.findViewById(R.id.tag_welfare);
        tag_reycler3 = (MyRecyclerView) inflate1.findViewById(R.id.tag_job_time);
        tag_reycler4 = (MyRecyclerView) inflate1.findViewById(R.id.tag_education);
        menu_confirm = (TextView)inflate1.findViewById(R.id.menu_confirm);
        tv_tag1 = (TextView) inflate1.findViewById(R.id.tv_tag1);
        tv_tag2 = (TextView) inflate1.findViewById(R.id.tv_tag2);
        tv_tag3 = (TextView) inflate1.findViewById(R.id.tv_tag3);
        tv_tag4 = (TextView) inflate1.findViewById(R.id.tv_tag4);
        nested = (NestedScrollView) inflate1.findViewById(R.id.nested);
        menu_three_parent = (RelativeLayout) inflate1.findViewById(R.id.menu_three_parent);
        ((RelativeLayout.LayoutParams)ll_multistep_menu.getLayoutParams()).height = 0;
        ((RelativeLayout.LayoutParams)menu_three_parent.getLayoutParams()).height = 0;
        // With the two panel heights forced to 0 just above, the first opening starts from a
        // collapsed state and startAnimotion can grow it from 0.
        menuOneAdapter = new BaseRecyclerViewAdapter<MenuBean.ChildMenuBean>(context,R.layout.home_menu_recycler_item_layout,new ArrayList<MenuBean.ChildMenuBean>());
        menuTwoAdapter = new BaseRecyclerViewAdapter<MenuBean.ChildMenuBean>(context,R.layout.home_menu_recycler_item_layout,new ArrayList<MenuBean.ChildMenuBean>());
        menu_one.setAdapter(menuOneAdapter);
        menu_two.setAdapter(menuTwoAdapter);
        adapter1 = new BaseRecyclerViewAdapter<MenuData>(context,R.layout.home_meun_tag_layout,new ArrayList<MenuData>());
        adapter2 = new BaseRecyclerViewAdapter<MenuData>(context,R.layout.home_meun_tag_layout,new ArrayList<MenuData>());
        adapter3 = new BaseRecyclerViewAdapter<MenuData>(context,R.layout.home_meun_tag_layout,new ArrayList<MenuData>());
        adapter4 = new BaseRecyclerViewAdapter<MenuData>(context,R.layout.home_meun_tag_layout,new ArrayList<MenuData>());
        tag_reycler1.setAdapter(adapter1);
        tag_reycler2.setAdapter(adapter2);
        tag_reycler3.setAdapter(adapter3);
        tag_reycler4.setAdapter(adapter4);
        // The label order here must match the order of the string arrays that filtrateData loads
        // into adapter1 to adapter4, otherwise titles and options would not line up.
        if(userType.equals("member")){
            tv_tag1.setText("期望月薪（单选/元）");
            tv_tag2.setText("福利待遇（多选）");
            tv_tag3.setText("工作年限（单选）");
            tv_tag4.setText("学历要求（单选）");
        }else{
            tv_tag1.setText("工作年限（单选）");
            tv_tag2.setText("学历要求（单选）");
            tv_tag3.setText("期望月薪（单选）");
            tv_tag4.setText("求职状态（单选）");
        }
        // Binds every adapter's item callback before any data exists, so rows created later by
        // setDatas already carry their click handlers.
        setRecyclerView();
        // Runs on every close, whichever path triggered it, returning all headers to grey and both
        // panels to zero height for the next opening.
        content.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cleanCkeckStatus();
            }
        });
        // This view handles clicks for both the confirm button and the backdrop; onClick tells
        // them apart by view id.
        menu_confirm.setOnClickListener(this);
        menu_parent.setOnClickListener(this);
    }

    public void setOnclickLisener(OnclickLisener onclickLisener){
        this.onclickLisener = onclickLisener;
    }
    /**
     * A null list is ignored and keeps the previous headers; otherwise the header row is rebuilt
     * from scratch and the tag grids are reloaded.
     */
    public void setDataList(List<MenuBean> dataList){
        if(dataList==null){
            return;
        }
        this.dataList = dataList;
        menu_content.removeAllViews();
        for(int i=0;i<dataList.size();i++){
            TextView textView = new TextView(context);
            // Width 0 with weight 1 splits the row evenly; for example, three headers on a 1080 px
            // wide bar each get 360 px.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams1.weight = 1;
            textView.setLayoutParams(layoutParams1);
            textView.setText(dataList.get(i).getHeadTitle());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.drop_menu_text_size));
            // Copied into a final local so each anonymous listener keeps its own index rather than
            // the final loop value.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MenuClick does not read currentPosition, so updating it afterwards is
                    // harmless; the list and confirm handlers only run later and see the new
                    // value.
                    MenuClick(position);
                    currentPosition = position;
                }
            });
            menu_content.addView(textView);
        }
        // Rebuilding the tag lists also resets each grid's selection to "不限", though backDatas and
        // the member selectData list keep their earlier entries.
        filtrateData();
    }

    /**
     * Opens the drop-down for a header from code as if it were tapped; position must be a valid
     * dataList index.
     */
    public void OnclickMenu(int position){
        currentPosition = position;
        MenuClick(position);
    }
    /**
     * Highlights only the header at position in red and greys the rest; a position outside the row
     * leaves every header grey.
     */
    private void modifyMenuStatus(int position){
        int childCount = menu_content.getChildCount();
        if(childCount<=0){
            return;
        }else{
            for(int i=0;i<childCount;i++){
                // The cast relies on menu_content holding only the TextViews created by
                // setDataList.
                TextView childAt = (TextView) menu_content.getChildAt(i);
                if(position==i){
                    childAt.setTextColor(Color.parseColor("#DB4137"));
                }else{
                    childAt.setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }
    /**
     * Resets colours and heights only when headers exist; with an empty row the panel heights are
     * left as they are.
     */
    private void cleanCkeckStatus(){
        int childCount = menu_content.getChildCount();
        if(childCount<=0){
            return;
        }else{
            for(int i=0;i<childCount;i++){
                TextView childAt = (TextView) menu_content.getChildAt(i);
                childAt.setTextColor(Color.parseColor("#666666"));
            }
            ((RelativeLayout.LayoutParams)ll_multistep_menu.getLayoutParams()).height = 0;
            ((RelativeLayout.LayoutParams)menu_three_parent.getLayoutParams()).height = 0;
        }
    }
    /**
     * Shows the popup if needed, highlights the header, then configures and animates the panel
     * matching the header's menuType.
     */
    private void MenuClick(int position) {
        boolean isNeedAnimotion = false;
        // Animation needs a delay only when the popup is being shown now; switching headers while
        // it is already open animates at once.
        if(!content.isShowing()){
            content.showAsDropDown(HomeDropMenu.this);
            isNeedAnimotion = true;
        }else{
            isNeedAnimotion = false;
        }
        modifyMenuStatus(position);
        // An invalid position throws here, after the popup has already been shown and the header
        // highlighted.
        MenuBean menuBean = dataList.get(position);
        ((RelativeLayout.LayoutParams)ll_multistep_menu.getLayoutParams()).height = 0;
        ((RelativeLayout.LayoutParams)menu_three_parent.getLayoutParams()).height = 0;
        // Because both panels were just reset to height 0, every header switch re-grows its panel
        // from collapsed; a menuType other than the three below leaves the popup open with both
        // panels at height 0.
        if(menuBean.getMenuType().equals("one")){
            setMenuData(position);
            ll_multistep_menu.setVisibility(VISIBLE);
            menu_three_parent.setVisibility(GONE);
            menu_one.setVisibility(VISIBLE);
            menu_two.setVisibility(GONE);
            menu_confirm.setVisibility(View.GONE);
            // The target height is 70% of the second value returned by
            // ScreenUtil.getScreenDisplay; for example, 1920 gives (int) 1344.0 = 1344 px.
            // isShowCommit is false, so the confirm button stays hidden.
            startAnimotion(ll_multistep_menu, (int) (ScreenUtil.getScreenDisplay(context)[1]*0.7),false,isNeedAnimotion);
        }else if(menuBean.getMenuType().equals("two")){
            setMenuData(position);
            ll_multistep_menu.setVisibility(VISIBLE);
            menu_three_parent.setVisibility(GONE);
            menu_one.setVisibility(VISIBLE);
            menu_two.setVisibility(VISIBLE);
            menu_confirm.setVisibility(View.GONE);
            startAnimotion(ll_multistep_menu, (int) (ScreenUtil.getScreenDisplay(context)[1]*0.7),false,isNeedAnimotion);
        }else if(menuBean.getMenuType().equals("click")){
            setMenuData(position);
            ll_multistep_menu.setVisibility(GONE);
            menu_three_parent.setVisibility(VISIBLE);
            menu_confirm.setVisibility(View.GONE);
            // The tag panel passes isShowCommit true, so menu_confirm, hidden just above, becomes
            // visible only once the panel has finished growing.
            startAnimotion(menu_three_parent, (int) (ScreenUtil.getScreenDisplay(context)[1]*0.7),true,isNeedAnimotion);
        }
    }
    //设置数据
    private void setMenuData(int position){
        // For "one", column one simply gets the children; for "two", column two stays empty unless
        // some first-level child is checked, and then the first checked child's sub-list is shown;
        // "click" needs nothing because the tag grids are filled by filtrateData.
        MenuBean menuBean = dataList.get(position);
        if(menuBean.getMenuType().equals("one")){
            menuOneAdapter.setDatas(menuBean.getChildMenuBean());
        }else if(menuBean.getMenuType().equals("two")){
            menuOneAdapter.setDatas(menuBean.getChildMenuBean());
            // Clears column two first, so a header with no checked first-level item opens with an
            // empty second column.
            menuTwoAdapter.setDatas(new ArrayList<MenuBean.ChildMenuBean>());
            for (int i=0;i<menuBean.getChildMenuBean().size();i++){
                // Each matching sub-item is stamped with index i so a later tap in column two can
                // report which parent it belongs to.
                MenuBean.ChildMenuBean childMenuBean1 = (MenuBean.ChildMenuBean) menuBean.getChildMenuBean().get(i);
                if(childMenuBean1.isCheck()){
                    List<MenuBean.ChildMenuBean> menuList = childMenuBean1.getMenuList();
                    for (int j=0;j<menuList.size();j++){
                        MenuBean.ChildMenuBean childMenuBean2 = menuList.get(j);
                        childMenuBean2.setParentPosition(i);
                    }
                    menuTwoAdapter.setDatas(childMenuBean1.getMenuList());
                    // Returning stops at the first checked parent; any later checked parents are
                    // ignored.
                    return;
                }
            }
        }else if(menuBean.getMenuType().equals("click")){

        }
    }
    //设置菜单点击事件
    private void setRecyclerView(){
        // The column-one row callback sets the title and check mark from the ChildMenuBean, then
        // wires a click whose behaviour depends on that child's own menuType rather than the
        // header's.
        menuOneAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<MenuBean.ChildMenuBean>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final MenuBean.ChildMenuBean menuBean) {
                CheckedTextView itemMenu = (CheckedTextView) holder.getView(R.id.check_item);
                itemMenu.setText(menuBean.getMeanuTitle());
                itemMenu.setChecked(menuBean.check);
                holder.setOnClickListener(R.id.check_item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved before branching so the "two" branch below can stamp it onto the
                        // sub-items.
                        currentOnePositio = holder.getLayoutPosition();
                        // A "one" child completes the choice immediately; -1 as the third argument
                        // tells modifyMenuDataStatus that there is no second-level pick.
                        if(menuBean.getMenuType().equals("one")){
                            modifyMenuDataStatus(currentPosition,holder.getLayoutPosition(),-1);
                        }else if(menuBean.getMenuType().equals("two")){
                            // For a "two" child, only the check marks in column one move and
                            // column two is refilled; the popup stays open and no callback fires
                            // until a column-two item is tapped.
                            MenuBean menuBean1 = dataList.get(currentPosition);
                            for (int i=0;i<menuBean1.getChildMenuBean().size();i++){
                                if(i==holder.getLayoutPosition()){
                                   MenuBean.ChildMenuBean childMenuBean = (MenuBean.ChildMenuBean) menuBean1.getChildMenuBean().get(i);
                                    childMenuBean.setCheck(true);
                                }else {
                                    MenuBean.ChildMenuBean childMenuBean = (MenuBean.ChildMenuBean) menuBean1.getChildMenuBean().get(i);
                                    childMenuBean.setCheck(false);
                                }
                            }
                            menuOneAdapter.notifyDataSetChanged();
                            // Every sub-item of the tapped parent is tagged with its parent's
                            // position, for example 2, so modifyMenuDataStatus can set both levels
                            // from a single column-two tap.
                            for(int j=0;j<menuBean.getMenuList().size();j++){
                                MenuBean.ChildMenuBean childMenuBean2 = (MenuBean.ChildMenuBean) menuBean.getMenuList().get(j);
                                childMenuBean2.setParentPosition(currentOnePositio);
                            }
                            menuTwoAdapter.setDatas(menuBean.getMenuList());
                        }
                    }
                });
            }
        });
        // The column-two row callback binds title and check state, and its click passes the item's
        // stored parent index along with its own position.
        menuTwoAdapter.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<MenuBean.ChildMenuBean>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final MenuBean.ChildMenuBean menuBean) {
                CheckedTextView itemMenu = (CheckedTextView) holder.getView(R.id.check_item);
                itemMenu.setText(menuBean.getMeanuTitle());
                itemMenu.setChecked(menuBean.check);
                holder.setOnClickListener(R.id.check_item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call's third argument is at least 0 here, which selects the
                        // two-level branch of modifyMenuDataStatus.
                        modifyMenuDataStatus(currentPosition,menuBean.getParentPosition(),holder.getLayoutPosition());
                    }
                });
            }
        });
        // First tag grid, single choice: tapping "不限" checks index 0 and unchecks the rest;
        // tapping another item toggles it and unchecks all others.
        adapter1.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<MenuData>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final MenuData bean) {
                CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.check_item);
                checkedTextView.setText(bean.getTitle());
                checkedTextView.setChecked(bean.isCheck());
                holder.setOnClickListener(R.id.check_item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new list is built per tap, so "list1" ends up holding either the one
                        // item just checked or nothing when an item is unchecked or "不限" is
                        // tapped.
                        List<MenuData> selectData = new ArrayList<>();
                        // The reset relies on "不限" sitting at index 0, as filtrateData builds it.
                        if(bean.getTitle().equals("不限")){
                            for(int i=0;i<adapter1.getDatas().size();i++){
                                if(i==0){
                                    adapter1.getDatas().get(i).setCheck(true);
                                }else{
                                    adapter1.getDatas().get(i).setCheck(false);
                                }
                            }
                            selectData.clear();
                        }else{
                            for(int i=0;i<adapter1.getDatas().size();i++){
                                // Only the tapped row is toggled; e.g. tapping row 3 while row 1
                                // is checked checks 3 and clears 1, leaving "不限" unchecked too.
                                if(i==holder.getLayoutPosition()){
                                    if(bean.isCheck()){
                                        adapter1.getDatas().get(i).setCheck(false);
                                        selectData.remove(adapter1.getDatas().get(i));
                                    }else{
                                        adapter1.getDatas().get(i).setCheck(true);
                                        selectData.add(adapter1.getDatas().get(i));
                                    }
                                }else{
                                    adapter1.getDatas().get(i).setCheck(false);
                                }
                            }
                        }
                        // put replaces the previous list for the key, so only the latest selection
                        // is kept.
                        backDatas.put("list1",selectData);
                        adapter1.notifyDataSetChanged();
                    }
                });
            }
        });
        // The second grid behaves in two ways: multi-select for the "member" user type, and
        // single-select like the other grids otherwise.
        adapter2.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<MenuData>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final MenuData bean) {
                // The click is attached straight to the CheckedTextView instead of through the
                // holder, which behaves the same for this row.
                if(userType.equals("member")){
                    CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.check_item);
                    checkedTextView.setText(bean.getTitle());
                    checkedTextView.setChecked(bean.isCheck());
                    checkedTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(bean.getTitle().equals("不限")){
                                for(int i=0;i<adapter2.getDatas().size();i++){
                                    if(i==0){
                                        adapter2.getDatas().get(i).setCheck(true);
                                    }else{
                                        adapter2.getDatas().get(i).setCheck(false);
                                    }
                                }
                                // "不限" empties the shared selection, so the map entry stored below
                                // becomes an empty list.
                                selectData.clear();
                            }else{
                                // Any specific pick unchecks "不限" at index 0, while other picked
                                // items stay checked, allowing several at once.
                                adapter2.getDatas().get(0).setCheck(false);
                                if(bean.isCheck()){
                                    bean.setCheck(false);
                                    selectData.remove(bean);
                                }else{
                                    bean.setCheck(true);
                                    selectData.add(bean);
                                }
                            }
                            // The same selectData object is stored every time, so "list2" always
                            // points at the live accumulated list.
                            backDatas.put("list2",selectData);
                            adapter2.notifyDataSetChanged();
                        }
                    });
                }else{
                    // Non-member single choice follows the same pattern as adapter1, but stores
                    // its result under "list2".
                    CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.check_item);
                    checkedTextView.setText(bean.getTitle());
                    checkedTextView.setChecked(bean.isCheck());
                    checkedTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fresh list per tap, as in the first grid, so "list2" holds at most
                            // the one item just checked.
                            List<MenuData> selectData = new ArrayList<>();
                            if(bean.getTitle().equals("不限")){
                                for(int i=0;i<adapter2.getDatas().size();i++){
                                    if(i==0){
                                        adapter2.getDatas().get(i).setCheck(true);
                                    }else{
                                        adapter2.getDatas().get(i).setCheck(false);
                                    }
                                }
                                selectData.clear();
                            }else{
                                for(int i=0;i<adapter2.getDatas().size();i++){
                                    if(i==holder.getLayoutPosition()){
                                        if(bean.isCheck()){
                                            adapter2.getDatas().get(i).setCheck(false);
                                            selectData.remove(adapter2.getDatas().get(i));
                                        }else{
                                            adapter2.getDatas().get(i).setCheck(true);
                                            selectData.add(adapter2.getDatas().get(i));
                                        }
                                    }else{
                                        adapter2.getDatas().get(i).setCheck(false);
                                    }
                                }
                            }
                            // The single-choice result replaces any earlier entry for the second
                            // grid.
                            backDatas.put("list2",selectData);
                            adapter2.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // Third grid: single choice with the same "不限" reset and toggling as the first grid,
        // stored under "list3".
        adapter3.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<MenuData>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final MenuData bean) {
                CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.check_item);
                checkedTextView.setText(bean.getTitle());
                checkedTextView.setChecked(bean.isCheck());
                checkedTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap rebuilds the result, so "list3" holds zero or one item.
                        List<MenuData> selectData = new ArrayList<>();
                        if(bean.getTitle().equals("不限")){
                            for(int i=0;i<adapter3.getDatas().size();i++){
                                if(i==0){
                                    adapter3.getDatas().get(i).setCheck(true);
                                }else{
                                    adapter3.getDatas().get(i).setCheck(false);
                                }
                            }
                            selectData.clear();
                        }else{
                            for(int i=0;i<adapter3.getDatas().size();i++){
                                if(i==holder.getLayoutPosition()){
                                    if(bean.isCheck()){
                                        adapter3.getDatas().get(i).setCheck(false);
                                        selectData.remove(adapter3.getDatas().get(i));
                                    }else{
                                        adapter3.getDatas().get(i).setCheck(true);
                                        selectData.add(adapter3.getDatas().get(i));
                                    }
                                }else{
                                    adapter3.getDatas().get(i).setCheck(false);
                                }
                            }
                        }
                        // Storing happens even when the list is empty, so the key is present after
                        // any tap on this grid.
                        backDatas.put("list3",selectData);
                        adapter3.notifyDataSetChanged();
                    }
                });
            }
        });
        // Fourth grid: identical single-choice handling, stored under "list4".
        adapter4.setItemDataListener(new BaseRecyclerViewAdapter.ItemDataListener<MenuData>() {
            @Override
            public void setItemData(final BaseViewHolder holder, final MenuData bean) {
                CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.check_item);
                checkedTextView.setText(bean.getTitle());
                checkedTextView.setChecked(bean.isCheck());
                checkedTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Zero or one item ends up in "list4", depending on whether the tapped
                        // item is checked after the toggle.
                        List<MenuData> selectData = new ArrayList<>();
                        if(bean.getTitle().equals("不限")){
                            for(int i=0;i<adapter4.getDatas().size();i++){
                                if(i==0){
                                    adapter4.getDatas().get(i).setCheck(true);
                                }else{
                                    adapter4.getDatas().get(i).setCheck(false);
                                }
                            }
                            selectData.clear();
                        }else{
                            for(int i=0;i<adapter4.getDatas().size();i++){
                                if(i==holder.getLayoutPosition()){
                                    if(bean.isCheck()){
                                        adapter4.getDatas().get(i).setCheck(false);
                                        selectData.remove(adapter4.getDatas().get(i));
                                    }else{
                                        adapter4.getDatas().get(i).setCheck(true);
                                        selectData.add(adapter4.getDatas().get(i));
                                    }
                                }else{
                                    adapter4.getDatas().get(i).setCheck(false);
                                }
                            }
                        }
                        // Replaces the previous fourth-grid entry before the grid is redrawn.
                        backDatas.put("list4",selectData);
                        adapter4.notifyDataSetChanged();
                    }
                });
            }
        });
    }
    //修改菜单的选择状态
    private void modifyMenuDataStatus(int currentPosition,int currentOnePositio,int currentTwoPosition){
        // The parameters shadow the fields of the same name; the values passed in are what decide
        // which items get checked.
        MenuBean menuBean = dataList.get(currentPosition);
        // -1 marks a single-level pick: exactly one first-level child is checked, the popup
        // closes, the header is renamed to that child's title, and the listener gets that child
        // with the other arguments null.
        if(currentTwoPosition == -1){
            String headTitle = null;
            MenuBean.ChildMenuBean childChecked = null;
            for(int i=0;i<menuBean.getChildMenuBean().size();i++){
                MenuBean.ChildMenuBean menuBean1 = (MenuBean.ChildMenuBean) menuBean.getChildMenuBean().get(i);
                if(i==currentOnePositio){
                    menuBean1.setCheck(true);
                    headTitle = menuBean1.getMeanuTitle();
                    childChecked = menuBean1;
                }else{
                    menuBean1.setCheck(false);
                }
            }
            menuOneAdapter.notifyDataSetChanged();
            // Closing here runs the dismiss listener, which greys every header before setHeadTitle
            // renames the chosen one.
            content.dismiss();
            setHeadTitle(currentPosition,headTitle);
            if(onclickLisener!=null){
                onclickLisener.MenuOnclick(currentPosition, childChecked,null,null);
            }
        }else{
            // Two-level pick: every sub-list of every first-level child is swept, so across the
            // whole header exactly one leaf stays checked.
            MenuBean.ChildMenuBean checkedOneChild = null;
            MenuBean.ChildMenuBean checkedTwoChild = null;
            for(int i=0;i<menuBean.getChildMenuBean().size();i++){
                MenuBean.ChildMenuBean menuBean1 = (MenuBean.ChildMenuBean) menuBean.getChildMenuBean().get(i);
                if(i==currentOnePositio){
                    menuBean1.setCheck(true);
                    checkedOneChild = menuBean1;
                }else{
                    menuBean1.setCheck(false);
                }
                // Leaves under other parents are cleared too, so reopening the header shows only
                // the path just picked.
                for (int j=0;j<menuBean1.getMenuList().size();j++){
                    MenuBean.ChildMenuBean menuBean2 = (MenuBean.ChildMenuBean) menuBean1.getMenuList().get(j);
                    if(i==currentOnePositio && j==currentTwoPosition){
                        menuBean2.setCheck(true);
                        checkedTwoChild = menuBean2;
                    }else{
                        menuBean2.setCheck(false);
                    }
                }
            }
            menuOneAdapter.notifyDataSetChanged();
            content.dismiss();
            // A "不限" leaf shows its parent's title instead; e.g. parent "A" with leaf "不限" labels
            // the header "A", while leaf "B" labels it "B".
            if(checkedTwoChild.getMeanuTitle().equals("不限")){
                setHeadTitle(currentPosition,checkedOneChild.getMeanuTitle());
            }else{
                setHeadTitle(currentPosition,checkedTwoChild.getMeanuTitle());
            }
            // The listener receives both the parent and the leaf; the tag map argument is null on
            // this path.
            if(onclickLisener!=null){
                onclickLisener.MenuOnclick(currentPosition,checkedOneChild,checkedTwoChild,null);
            }
            // Column two is refreshed after the popup has already closed, so its checks are
            // correct on the next opening.
            menuTwoAdapter.notifyDataSetChanged();
        }
    }
    /**
     * One callback serves every path: list picks pass one or two ChildMenuBean with a null map,
     * and confirm passes two nulls plus the tag map.
     */
    public interface OnclickLisener{
        void MenuOnclick(int position,MenuBean.ChildMenuBean checkedOneChild,MenuBean.ChildMenuBean checkedTwoChild,HashMap<String,List<MenuData>> menuDataList);
    }
    @Override
    public void onClick(View v) {
        // The backdrop and confirm button both close the popup, but only confirm reports the tag
        // selections.
        switch (v.getId()){
            case R.id.menu_confirm:
                content.dismiss();
                if(onclickLisener!=null){
                    onclickLisener.MenuOnclick(currentPosition,null,null,backDatas);
                }
                break;
            // A tap on the backdrop closes the popup without reporting anything; list check states
            // already changed stay as they are.
            case R.id.menu_parent:
                content.dismiss();
                break;
        }
    }
    /**
     * Describes one header; menuType must be "one", "two" or "click" for MenuClick to open a
     * panel, and childMenuBean feeds column one.
     */
    public static class MenuBean<T>{
        private String headTitle;//头部的文字
        private String menuType;//菜单的样式：one 一级菜单 two 二级菜单； click 点击事件
        private List<ChildMenuBean<T>> childMenuBean;//菜单内容

        public String getHeadTitle() {
            return headTitle;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }

        public String getMenuType() {
            return menuType;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public List<ChildMenuBean<T>> getChildMenuBean() {
            return childMenuBean;
        }

        /**
         * The raw List parameter accepts a list of any element type; the adapters cast each
         * element to ChildMenuBean when they read it.
         */
        public void setChildMenuBean(List childMenuBean) {
            this.childMenuBean = childMenuBean;
        }

        /**
         * One list entry; its own menuType decides what a tap in column one does, and its menuList
         * supplies the second column when that type is "two".
         */
        public static class ChildMenuBean<T>{
            private String menuType;//菜单一级菜单 two 二级菜单； click 点击事件
            /**
             * Read directly as a field by the adapter row callbacks as well as through isCheck.
             */
            private boolean check;//是否被选中
            private String meanuTitle;//菜单标题
            private T t;//备用字段
            /**
             * Overwritten each time the sub-list is shown, so it always matches the parent's
             * current index in column one.
             */
            private int parentPosition;//如果是二级菜单需要指定父级的position
            /**
             * Read without a null check for "two" headers, both when filling column two and in
             * modifyMenuDataStatus's sweep.
             */
            private List<ChildMenuBean<T>> menuList;//二级菜单的内容

            public int getParentPosition() {
                return parentPosition;
            }

            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }

            public String getMenuType() {
                return menuType;
            }

            public void setMenuType(String menuType) {
                this.menuType = menuType;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getMeanuTitle() {
                return meanuTitle;
            }

            public void setMeanuTitle(String meanuTitle) {
                this.meanuTitle = meanuTitle;
            }

            public T getT() {
                return t;
            }

            public void setT(T t) {
                this.t = t;
            }

            public List<ChildMenuBean<T>> getMenuList() {
                return menuList;
            }

            public void setMenuList(List menuList) {
                this.menuList = menuList;
            }

        }
    }
    /**
     * One tag option with its title and current check state, shared by the grids and by the lists
     * stored in backDatas.
     */
    public static class MenuData{
        private String title;
        private boolean isCheck;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
    //动画
    private void startAnimotion(final View tagView, int endValue, boolean isShowCommit, boolean isNeedAdjust){
        // Animates height from 0 to endValue over 500 ms; each frame writes the height into the
        // view's layout params.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, endValue);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // requestLayout is needed because changing the layout params alone does not
                // re-measure the view.
                tagView.getLayoutParams().height = (int) currentValue;
                tagView.requestLayout();
            }
        });
        // The flag is copied into a final local so the anonymous listener below can read it.
        final boolean isShow = isShowCommit;
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The confirm button appears only on normal end, so tag panel choices can be
                // confirmed only after the panel has fully opened.
                super.onAnimationEnd(animation);
                if(isShow){
                    menu_confirm.setVisibility(View.VISIBLE);
                }
            }
        });

        // When the popup has just been shown, scrolling and growth wait 200 ms on the main looper;
        // the nested scroll view is reset to its top before every animation.
        if(isNeedAdjust){
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nested.scrollTo(0,0);
                    valueAnimator.start();
                }
            },200);
        }else{
            // The immediate path, used when switching headers in an already open popup, also
            // starts from the top.
            nested.scrollTo(0,0);
            valueAnimator.start();
        }
    }
    /**
     * Replaces the label of the header at position with the chosen title; the loop stops at the
     * first match, and an out-of-range position leaves the row unchanged.
     */
    private void setHeadTitle(int position,String title){
        int childCount = menu_content.getChildCount();
        if(childCount<=0){
            return;
        }else{
            for(int i=0;i<childCount;i++){
                TextView childAt = (TextView) menu_content.getChildAt(i);
                // The new text stays until setDataList rebuilds the row from each MenuBean's
                // headTitle.
                if(position==i){
                    childAt.setText(title);
                    return;
                }
            }
        }
    }

    /**
     * 关闭列表
     */
    public void dismiss() {
        // The check avoids closing a popup that is not showing; when it is showing, the dismiss
        // listener resets headers and panels.
        if (content.isShowing()) {
            content.dismiss();
        }
    }

    /**
     * 数据筛选
     */
    private void filtrateData() {
        // Builds the four tag option lists from string array resources in the same order as the
        // labels set in initView, prepending a checked "不限" to each list.
        if(TextUtils.isEmpty(userType)){
            return;
        }
        if(userType.equals("member")){
            List<MenuData> datas1 = new ArrayList<>();//期望月薪
            String[] stringArray1 = context.getResources().getStringArray(R.array.expected_monthly_salary);
            for(int i=0;i<stringArray1.length;i++){
                // "不限" is added just before the first resource entry, so a five-string array
                // yields six items with index 0 checked; an empty array yields an empty list
                // without "不限".
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas1.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray1[i]);
                datas1.add(menuData);
            }
            List<MenuData> datas2 = new ArrayList<>();//福利待遇
            String[] stringArray2 = context.getResources().getStringArray(R.array.well_being);
            for(int i=0;i<stringArray2.length;i++){
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas2.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray2[i]);
                datas2.add(menuData);
            }
            List<MenuData> datas3 = new ArrayList<>();//工作年限
            String[] stringArray3 = context.getResources().getStringArray(R.array.working_years);
            for(int i=0;i<stringArray3.length;i++){
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas3.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray3[i]);
                datas3.add(menuData);
            }
            List<MenuData> datas4 = new ArrayList<>();//学历要求
            String[] stringArray4 = context.getResources().getStringArray(R.array.educational_requirements);
            for (int i=0;i<stringArray4.length;i++){
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas4.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray4[i]);
                datas4.add(menuData);
            }
            // setDatas replaces each grid's data, discarding any check states from before.
            adapter1.setDatas(datas1);
            adapter2.setDatas(datas2);
            adapter3.setDatas(datas3);
            adapter4.setDatas(datas4);
        }else{
            // For non-members, the order of working years, education, salary and job-seeking
            // status matches the labels tv_tag1 to tv_tag4 set in initView.
            List<MenuData> datas1 = new ArrayList<>();//工作年限
            String[] stringArray1 = context.getResources().getStringArray(R.array.working_years);
            for(int i=0;i<stringArray1.length;i++){
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas1.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray1[i]);
                datas1.add(menuData);
            }
            List<MenuData> datas2 = new ArrayList<>();//学历要求
            String[] stringArray2 = context.getResources().getStringArray(R.array.educational_requirements);
            for(int i=0;i<stringArray2.length;i++){
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas2.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray2[i]);
                datas2.add(menuData);
            }
            List<MenuData> datas3 = new ArrayList<>();//期望月薪
            String[] stringArray3 = context.getResources().getStringArray(R.array.expected_monthly_salary);
            for(int i=0;i<stringArray3.length;i++){
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas3.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray3[i]);
                datas3.add(menuData);
            }
            List<MenuData> datas4 = new ArrayList<>();//求职状态
            String[] stringArray4 = context.getResources().getStringArray(R.array.status_of_job_seeking);
            for (int i=0;i<stringArray4.length;i++){
                if(i==0){
                    MenuData menuData = new MenuData();
                    menuData.setTitle("不限");
                    menuData.setCheck(true);
                    datas4.add(menuData);
                }
                MenuData menuData = new MenuData();
                menuData.setTitle(stringArray4[i]);
                datas4.add(menuData);
            }
            adapter1.setDatas(datas1);
            adapter2.setDatas(datas2);
            adapter3.setDatas(datas3);
            adapter4.setDatas(datas4);
        }
    }
}
