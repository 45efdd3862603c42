/*
 * Carries a list of bound accounts inside a WAResult.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

import java.util.ArrayList;
import java.util.List;

public class WAAccountResult extends WAResult {
    private final List<WAAccount> accounts;

    public WAAccountResult(List<WAAccount> accounts) {
        // The copy keeps later changes to the caller's list out of this result; a null list throws
        // NullPointerException. The getter hands out this internal list itself.
        this.accounts = new ArrayList<>(accounts);
    }

    public List<WAAccount> getAccounts() {
        return accounts;
    }
}
