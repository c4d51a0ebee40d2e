package com.brireno.moneyfeed.entity.responseE;

import java.util.List;

/**
 * What the server keeps of the user: the shop visited, the customers bound, or one customer.
 */
public class ClientUserCacheDtoResult {

    /**
     * Any of these is null when the answer lacks it, so check each before use.
     */
    private UserVisitShopDtoResult visitShop;
    private List<CustomerDtoResult> bindingCustomers;
    private CustomerDtoResult customer;

    public UserVisitShopDtoResult getVisitShop() {
        return visitShop;
    }

    public List<CustomerDtoResult> getBindingCustomers() {
        return bindingCustomers;
    }

    public CustomerDtoResult getCustomer() {
        return customer;
    }
}
