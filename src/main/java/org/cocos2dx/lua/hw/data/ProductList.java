/*
 * Gathers product details from a product info query into a list of flat items. addProductInfo
 * wraps each ProductInfo in a new ProductItem, copies its attributes through setData, and appends
 * the item, so entries keep the order in which they were added. The methon value marks this object
 * as a product list, distinct from the value HWPayResult carries.
 */
package org.cocos2dx.lua.hw.data;

import com.huawei.hms.iap.entity.ProductInfo;

import java.util.ArrayList;

public class ProductList {
    public String methon = "query_product_list"; // 商品信息列表
    /**
     * Starts empty and only grows; adding the same product twice yields two entries.
     */
    public ArrayList<ProductItem> data = new ArrayList<>();

    public class ProductItem {
        public String ProductId;
        public int PriceType; // 产品的价格类型。可能取值包括 0（消耗品）、1（非消耗品）和 2（自动续期订阅）。
        public String Price; // 产品的本地化价格，带有表示货币单位的字符
        /**
         * Micro units are millionths, so a value of 6,000,000 here means 6 in the product's
         * currency.
         */
        public long MicrosPrice; // 产品以微为单位的本地化价格值。
        public String OriginalLocalPrice; // 原始价格产品（即优惠前）的本地化价格。
        public long OriginalMicroPrice; // 原始价格产品（即优惠前）以微为单位的本地化价格值。
        public String Currency; // 产品交易时的法定货币。
        public String ProductName; // 产品名称
        public String ProductDesc; // 产品的描述。
        // Os合作模式
        public String SubPeriod; // 订阅的周期。参数使用ISO 8601规范，例如表示2周订阅的值为P2W，表示3个月订阅的值为P3M。
        public String SubSpecialPrice; // 订阅的优惠价格。
        // 非Os合作模式
        public long SubSpecialPriceMicros; // 订阅的优惠价格，以微为单位（1微=百万分之一）。
        public String SubSpecialPeriod; // 订阅的优惠周期。 参数使用ISO 8601规范，例如表示2周订阅的值为P2W，表示3个月订阅的值为P3M。
        public int SubSpecialPeriodCycles; // 订阅的优惠周期。
        public String SubFreeTrialPeriod; // 免费试用期。参数使用ISO 8601规范，例如表示2周订阅的值为P2W，表示3个月订阅的值为P3M。
        public String SubGroupId; // 订阅组标识。
        public String SubGroupTitle; // 订阅的组标题。
        public int SubProductLevel; // 订阅的产品级别。升级时值会增大。降级时值会减小。

        /**
         * Copies every attribute from proGoods and returns this, which lets addProductInfo create,
         * fill and append an item in one expression. proGoods must be non-null.
         */
        public ProductItem setData(ProductInfo proGoods) {
            ProductId = proGoods.getProductId();
            PriceType = proGoods.getPriceType();
            Price = proGoods.getPrice();
            MicrosPrice = proGoods.getMicrosPrice();
            OriginalLocalPrice = proGoods.getOriginalLocalPrice();
            OriginalMicroPrice = proGoods.getOriginalMicroPrice();
            Currency = proGoods.getCurrency();
            ProductName = proGoods.getProductName();
            ProductDesc = proGoods.getProductDesc();
            SubPeriod = proGoods.getSubPeriod();
            SubSpecialPrice = proGoods.getSubSpecialPrice();
            SubSpecialPriceMicros = proGoods.getSubSpecialPriceMicros();
            SubSpecialPeriod = proGoods.getSubSpecialPeriod();
            SubSpecialPeriodCycles = proGoods.getSubSpecialPeriodCycles();
            SubFreeTrialPeriod = proGoods.getSubFreeTrialPeriod();
            SubGroupId = proGoods.getSubGroupId();
            SubGroupTitle = proGoods.getSubGroupTitle();
            SubProductLevel = proGoods.getSubProductLevel();
            return this;
        }
    }

    public void addProductInfo(ProductInfo proGoods) {
        data.add(new ProductItem().setData(proGoods));
    }
}
