package com.brireno.moneyfeed.entity.responseE;

/**
 * The login answer; the token comes in its TOKEN header.
 */
public class LoginByPasswordResult {

}
