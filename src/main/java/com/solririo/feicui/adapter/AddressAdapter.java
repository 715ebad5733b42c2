/*
 * Fills each item_address row from an AddressEntity: consignee, phone, a joined address line and a
 * default-address badge.
 */
package com.solririo.feicui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solririo.feicui.R;
import com.solririo.feicui.bean.AddressEntity;

import java.util.List;

/**
 * 收货地址列表：收货人、电话、省市区加详细地址；isDefault "2" 为默认地址。
 */
public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    /**
     * True when the list was opened to pick an address for an order (ReceiveAddrActivity with a tag).
     */
    private boolean isSelect;

    public AddressAdapter(List<AddressEntity> data, boolean isSelect) {
        super(R.layout.item_address, data);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.item_addr_name_tv, item.getConsignee());
        helper.setText(R.id.item_addr_phone_tv, item.getPhoneNumber());
        // The parts are joined with no separator, so province, city, district and detail run
        // together as one string.
        helper.setText(R.id.item_addr_detail_tv, item.getProvince() + item.getCity() + item.getDistrict() + item.getDetailAddress());
        // The constant-first equals hides the badge for null or for any value other than "2",
        // rather than throwing.
        helper.setVisible(R.id.item_addr_default_tv, "2".equals(item.getIsDefault()));
    }
}
