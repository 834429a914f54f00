/*
 * Holds shared app data in static fields: area and district lookups, main and sub categories, the
 * main menu, and advertisement lists for five positions. Setters store whatever maps or lists the
 * caller supplies. Getters return them as stored, except that the area and main-category getters
 * fall back to built-in defaults while unset. Name-to-id helpers search the district and
 * sub-category maps in a fixed order. setAdvs fills the five ad slots from one list of ad
 * categories, and getAdvs_2 then serves filtered views of slot 2.
 */
package com.braveto.swapp.data;

import com.braveto.swapp.model.Adv;
import com.braveto.swapp.model.AdvCategory;
import com.braveto.swapp.model.MainMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All state is static, so every caller in the process reads and writes the same maps and lists,
 * and a setter replaces the previous value outright.
 */
public class ConstantValue {

    //地区
    private static LinkedHashMap<String, String> area;
    //普通地区和区域的关系
    private static LinkedHashMap<String, LinkedHashMap<String, String>> district_normal;
    //商圈地区和区域的关系
    private static LinkedHashMap<String, LinkedHashMap<String, String>> district_shop;
    //商品类别
    private static LinkedHashMap<String, String> main_category;
    //商品类别和子类的关系
    private static LinkedHashMap<String, LinkedHashMap<String, String>> sub_category;
    //首页信息
    private static MainMenu main_menu;
    //广告位1的广告数据
    private static ArrayList<Adv> advs_1;
    //商圈广告数据
    private static ArrayList<Adv> advs_2;
    //广告位3的广告数据
    private static ArrayList<Adv> advs_3;
    //广告位4的广告数据
    private static ArrayList<Adv> advs_4;
    //广告位5的广告数据
    private static ArrayList<Adv> advs_5;

    /**
     * Returns the stored map once setArea has been called with a non-null map, otherwise the
     * built-in defaults.
     */
    public static LinkedHashMap<String, String> getArea() {
        if (area != null) {
            return area;
        } else {
            // The default map is rebuilt on each call and never assigned to the field, so changes
            // made to it by a caller are not kept.
            LinkedHashMap<String, String> tempArea = new LinkedHashMap<String, String>();
            tempArea.put("10000", "银川市");
            tempArea.put("20000", "贺兰");
            tempArea.put("30000", "永宁");
            tempArea.put("40000", "灵武市");
            return tempArea;
        }
    }

    public static void setArea(LinkedHashMap<String, String> area) {
        ConstantValue.area = area;
    }

    public static LinkedHashMap<String, LinkedHashMap<String, String>> getDistrict_normal() {
        return district_normal;
    }

    public static void setDistrict_normal(LinkedHashMap<String, LinkedHashMap<String, String>> district_normal) {
        ConstantValue.district_normal = district_normal;
    }

    public static LinkedHashMap<String, LinkedHashMap<String, String>> getDistrict_shop() {
        return district_shop;
    }

    public static void setDistrict_shop(LinkedHashMap<String, LinkedHashMap<String, String>> district_shop) {
        ConstantValue.district_shop = district_shop;
    }

    /**
     * Returns the key whose value equals district_name inside the map stored under district_id,
     * searching the shop-district map before the normal one. When both maps hold the same name,
     * the shop entry wins.
     */
    public static String getDistrictIdByDistrictName(String district_id, String district_name) {
        // Each non-null map is expected to contain district_id as a key, because its entry set is
        // read directly.
        if (district_shop != null) {
            LinkedHashMap<String, String> shopResult = district_shop.get(district_id);
            for (Map.Entry<String, String> map : shopResult.entrySet()) {
                if (map.getValue().equals(district_name)) {
                    return map.getKey();
                }
            }
        }
        if (district_normal != null) {
            LinkedHashMap<String, String> normalResult = district_normal.get(district_id);
            for (Map.Entry<String, String> map : normalResult.entrySet()) {
                if (map.getValue().equals(district_name)) {
                    return map.getKey();
                }
            }
        }
        // An empty string means no match, including when both maps are unset.
        return "";
    }

    /**
     * Falls back to five built-in categories keyed "10000" to "50000" when no map has been set; as
     * with getArea, the fallback is a fresh map on each call.
     */
    public static LinkedHashMap<String, String> getMain_category() {
        if (main_category != null) {
            return main_category;
        } else {
            LinkedHashMap<String, String> tempMainCategory = new LinkedHashMap<String, String>();
            tempMainCategory.put("10000", "美食");
            tempMainCategory.put("20000", "休闲娱乐");
            tempMainCategory.put("30000", "汽车汇");
            tempMainCategory.put("40000", "都市生活");
            tempMainCategory.put("50000", "房产·家装");
            return tempMainCategory;
        }
    }

    /**
     * Resolves a display name to a category id. A top-level name returns its fixed id, for example
     * "汽车汇" gives "30000". Otherwise the sub-category maps are searched and the matching child key
     * is returned.
     */
    public static String getSubCategoryIDBySubCategoryName(String sub_category_name) {
        // "99999" is returned both for "全部分类" and for any name that matches nothing, so callers
        // cannot tell those two cases apart.
        String result = "99999";
        if (sub_category_name.equals("美食")) {
            result = "10000";
        } else if (sub_category_name.equals("休闲娱乐")) {
            result = "20000";
        } else if (sub_category_name.equals("汽车汇")) {
            result = "30000";
        } else if (sub_category_name.equals("都市生活")) {
            result = "40000";
        } else if (sub_category_name.equals("房产·家装")) {
            result = "50000";
        } else if (sub_category_name.equals("全部分类")) {
            result = "99999";
        } else {
            // The five parent keys are searched in order from "10000" to "50000", and the first
            // matching child key found is returned. Each of the five parent keys must be present
            // once sub_category is set.
            if (sub_category != null) {
                LinkedHashMap<String, String> sub_category1 = sub_category.get("10000");
                for (Map.Entry<String, String> map : sub_category1.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return map.getKey();
                    }
                }
                LinkedHashMap<String, String> sub_category2 = sub_category.get("20000");
                for (Map.Entry<String, String> map : sub_category2.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return map.getKey();
                    }
                }
                LinkedHashMap<String, String> sub_category3 = sub_category.get("30000");
                for (Map.Entry<String, String> map : sub_category3.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return map.getKey();
                    }
                }
                LinkedHashMap<String, String> sub_category4 = sub_category.get("40000");
                for (Map.Entry<String, String> map : sub_category4.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return map.getKey();
                    }
                }
                LinkedHashMap<String, String> sub_category5 = sub_category.get("50000");
                for (Map.Entry<String, String> map : sub_category5.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return map.getKey();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Follows the same matching as getSubCategoryIDBySubCategoryName but returns the parent key
     * instead. For example, a name listed under "20000" yields "20000".
     */
    public static String getMainCategoryIDBySubCategoryName(String sub_category_name) {
        String result = "99999";
        if (sub_category_name.equals("美食")) {
            result = "10000";
        } else if (sub_category_name.equals("休闲娱乐")) {
            result = "20000";
        } else if (sub_category_name.equals("汽车汇")) {
            result = "30000";
        } else if (sub_category_name.equals("都市生活")) {
            result = "40000";
        } else if (sub_category_name.equals("房产·家装")) {
            result = "50000";
        } else if (sub_category_name.equals("全部分类")) {
            result = "99999";
        } else {
            // Parents are checked in ascending order, so a name that appears under two parents
            // resolves to the lower key.
            if (sub_category != null) {
                LinkedHashMap<String, String> sub_category1 = sub_category.get("10000");
                for (Map.Entry<String, String> map : sub_category1.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return "10000";
                    }
                }
                LinkedHashMap<String, String> sub_category2 = sub_category.get("20000");
                for (Map.Entry<String, String> map : sub_category2.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return "20000";
                    }
                }
                LinkedHashMap<String, String> sub_category3 = sub_category.get("30000");
                for (Map.Entry<String, String> map : sub_category3.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return "30000";
                    }
                }
                LinkedHashMap<String, String> sub_category4 = sub_category.get("40000");
                for (Map.Entry<String, String> map : sub_category4.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return "40000";
                    }
                }
                LinkedHashMap<String, String> sub_category5 = sub_category.get("50000");
                for (Map.Entry<String, String> map : sub_category5.entrySet()) {
                    if (map.getValue().equals(sub_category_name)) {
                        return "50000";
                    }
                }
            }
        }
        return result;
    }

    public static void setMain_category(LinkedHashMap<String, String> main_category) {
        ConstantValue.main_category = main_category;
    }

    public static LinkedHashMap<String, LinkedHashMap<String, String>> getSub_category() {
        return sub_category;
    }

    public static void setSub_category(LinkedHashMap<String, LinkedHashMap<String, String>> sub_category) {
        ConstantValue.sub_category = sub_category;
    }

    public static MainMenu getMain_menu() {
        return main_menu;
    }

    public static void setMain_menu(MainMenu main_menu) {
        ConstantValue.main_menu = main_menu;
    }

    public static ArrayList<Adv> getAdvs_1() {
        return advs_1;
    }

    public static void setAdvs_1(ArrayList<Adv> advs_1) {
        ConstantValue.advs_1 = advs_1;
    }

    /**
     * Builds a new list holding the slot-2 ads, either all of them or only those whose shop type
     * equals type. The Adv objects themselves are shared, not copied. For example, with shop types
     * "1", "2", "1", the type "1" gives two ads.
     */
    public static ArrayList<Adv> getAdvs_2(String type) {
        ArrayList<Adv> result = new ArrayList<Adv>();
        if (advs_2 != null) {
            if (advs_2.size() > 0) {
                for (int i = 0; i < advs_2.size(); i++) {
                    // The literal "all" disables filtering, so a shop type that is actually named
                    // "all" cannot be selected on its own.
                    if (type.equals("all")) {
                        result.add(advs_2.get(i));
                    } else {
                        if (advs_2.get(i).getShop_type().equals(type)) {
                            result.add(advs_2.get(i));
                        }
                    }
                }
            }
        }
        // A result with no ads is returned as null, not as an empty list. With the earlier
        // example, type "3" returns null.
        if (result.size() > 0) {
            return result;
        } else {
            return null;
        }
    }

    public static void setAdvs_2(ArrayList<Adv> advs_2) {
        ConstantValue.advs_2 = advs_2;
    }

    public static ArrayList<Adv> getAdvs_3() {
        return advs_3;
    }

    public static void setAdvs_3(ArrayList<Adv> advs_3) {
        ConstantValue.advs_3 = advs_3;
    }

    public static ArrayList<Adv> getAdvs_4() {
        return advs_4;
    }

    public static void setAdvs_4(ArrayList<Adv> advs_4) {
        ConstantValue.advs_4 = advs_4;
    }

    public static ArrayList<Adv> getAdvs_5() {
        return advs_5;
    }

    public static void setAdvs_5(ArrayList<Adv> advs_5) {
        ConstantValue.advs_5 = advs_5;
    }

    /**
     * Routes each ad category to the slot named by its position id, "1" to "5". Any other id is
     * ignored.
     */
    public static void setAdvs(ArrayList<AdvCategory> advResult) {
        for (int i = 0; i < advResult.size(); i++) {
            AdvCategory item = advResult.get(i);
            if (item != null) {
                // A category that is null, or whose ad list is empty, leaves the existing slot
                // unchanged instead of clearing it.
                if (item.getAdvs() != null && item.getAdvs().size() > 0) {
                    // The position id must be non-null here. When two categories share an id, the
                    // later one in the list overwrites the earlier.
                    if (item.getAdv_position_id().equals("1")) {
                        setAdvs_1(item.getAdvs());
                    } else if (item.getAdv_position_id().equals("2")) {
                        setAdvs_2(item.getAdvs());
                    } else if (item.getAdv_position_id().equals("3")) {
                        setAdvs_3(item.getAdvs());
                    } else if (item.getAdv_position_id().equals("4")) {
                        setAdvs_4(item.getAdvs());
                    } else if (item.getAdv_position_id().equals("5")) {
                        setAdvs_5(item.getAdvs());
                    }
                }
            }
        }
    }

}
