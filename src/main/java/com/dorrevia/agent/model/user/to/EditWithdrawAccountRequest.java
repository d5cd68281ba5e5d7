package com.dorrevia.agent.model.user.to;

/**
 * Change of a withdrawal account: whether it is the default (last used) one.
 */
public class EditWithdrawAccountRequest {

    private boolean is_last;
}
