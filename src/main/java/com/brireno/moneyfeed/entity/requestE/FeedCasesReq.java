/*
 * Request body for a page of feed cases filtered by case type, shop and keyword.
 */
package com.brireno.moneyfeed.entity.requestE;

/**
 * Feed cases of a type, a shop and a keyword.
 */
public class FeedCasesReq extends PageRequest {

    private String caseType;
    /**
     * A primitive, so a shop that is never set goes out as 0 rather than being left out.
     */
    private long shopId;
    private String keyword;

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getKeyword() {
        return keyword;
    }
}
