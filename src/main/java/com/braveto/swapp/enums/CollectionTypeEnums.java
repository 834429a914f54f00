/*
 * Lists the kinds of item a user can collect, each tagged with a fixed integer code.
 */
package com.braveto.swapp.enums;

public enum CollectionTypeEnums {

    /**
     * 收藏商户
     */
    COLLECTION_SHOP(0),

    /**
     * 收藏商品
     */
    COLLECTION_PRODUCT(1),

    COLLECTION_QUEST(2);

    private int value = 0;
    private CollectionTypeEnums(int value) {
        this.value = value;
    }
}
