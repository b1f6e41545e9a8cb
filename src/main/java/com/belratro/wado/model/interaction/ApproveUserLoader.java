/*
 * Contract for requesting one page of approving users for a biu id.
 */
package com.belratro.wado.model.interaction;

public interface ApproveUserLoader {
    void loadApproveUsers(int pageIdx, long biuId);
}
