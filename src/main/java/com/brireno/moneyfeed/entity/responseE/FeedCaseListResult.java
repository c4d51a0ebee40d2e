package com.brireno.moneyfeed.entity.responseE;

import java.util.List;

/**
 * A page of feed cases.
 */
public class FeedCaseListResult {

    /**
     * Null, not empty, when the answer has no caseList key.
     */
    private List<FeedCaseResult> caseList;

    public List<FeedCaseResult> getCaseList() {
        return caseList;
    }
}
