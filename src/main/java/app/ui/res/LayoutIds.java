/*
 * Maps layout resource ids from the generated R class to fields that the UI code inflates by. Each
 * field copies one id when the class loads. A layout that is renamed or removed stops this class
 * from compiling.
 */
package app.ui.res;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int bannerPage = R.layout.banner_page;
    public static final int buyVipBecomeItem = R.layout.buy_vip_become_item;
    public static final int cardItem = R.layout.card_item;
    public static final int coinItemNew = R.layout.coin_item_new;
    public static final int content = R.layout.content;
    public static final int homeHeader = R.layout.home_header;
    public static final int itemVip = R.layout.item_vip;
    /**
     * item_summary and main_screen keep their resource names as they are. The other fields are
     * camelCase forms of snake_case names; for example, bannerPage reads banner_page.
     */
    public static final int item_summary = R.layout.item_summary;
    public static final int listPager = R.layout.list_pager;
    public static final int main_screen = R.layout.main_screen;
    public static final int parameterItem = R.layout.parameter_item;
    public static final int profileHeader = R.layout.profile_header;
    public static final int recyclerText = R.layout.recycler_text;
    public static final int skuItem = R.layout.sku_item;
    public static final int stateButton = R.layout.state_button;
    public static final int stateList = R.layout.state_list;
    public static final int strokeList = R.layout.stroke_list;
    public static final int vipItem = R.layout.vip_item;
    public static final int vipRightItem = R.layout.vip_right_item;
}
