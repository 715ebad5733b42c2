// Stand-in for CityPickerView (not served here): only the members this app calls.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

/**
 * Picks province, city and district from a small built-in region list: showCityPicker shows three list dialogs
 * in turn; {@link #select} picks by name without dialogs.
 */
public class CityPickerView {
    /** province, then per city: city name followed by its districts. */
    private static final String[][][] REGIONS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "罗湖区"}},
            {{"浙江省"}, {"杭州市", "西湖区", "上城区", "拱墅区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"四川省"}, {"成都市", "锦江区", "武侯区", "青羊区"}},
    };

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        // Only the default settings are used, which this picker always has.
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[REGIONS.length];
        for (int p = 0; p < REGIONS.length; p++) {
            provinces[p] = REGIONS[p][0][0];
        }
        choose("选择省份", provinces, p -> {
            String[][] region = REGIONS[p];
            String[] cities = new String[region.length - 1];
            for (int c = 1; c < region.length; c++) {
                cities[c - 1] = region[c][0];
            }
            choose("选择城市", cities, c -> {
                String[] row = region[c + 1];
                String[] districts = new String[row.length - 1];
                System.arraycopy(row, 1, districts, 0, districts.length);
                choose("选择区县", districts, d -> select(provinces[p], cities[c], districts[d]));
            });
        });
    }

    private interface Choice {
        void chosen(int index);
    }

    private void choose(String title, String[] items, Choice next) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> next.chosen(which))
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /** Picks the named region and reports it to the listener; false (nothing reported) if the list lacks it. */
    public boolean select(String province, String city, String district) {
        for (String[][] region : REGIONS) {
            if (!region[0][0].equals(province)) {
                continue;
            }
            for (int c = 1; c < region.length; c++) {
                String[] row = region[c];
                for (int d = 1; d < row.length; d++) {
                    if (row[0].equals(city) && row[d].equals(district)) {
                        if (listener != null) {
                            listener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(district));
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
