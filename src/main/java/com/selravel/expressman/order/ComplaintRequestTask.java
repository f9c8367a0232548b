/*
 * Runnable that performs one complaint request through ComplaintActivity.doRequest and then
 * reports to the activity's handler. It sends successWhat when the request returns, or failureWhat
 * if anything throws.
 */
package com.selravel.expressman.order;

class ComplaintRequestTask implements Runnable {

    final ComplaintActivity complaint;
    private final int successWhat;
    private final int failureWhat;

    ComplaintRequestTask(ComplaintActivity complaint, int successWhat, int failureWhat) {
        this.complaint = complaint;
        this.successWhat = successWhat;
        this.failureWhat = failureWhat;
    }

    @Override
    public void run() {
        try {
            // 请求
            complaint.doRequest(successWhat);
            // successWhat is sent only after doRequest returns normally. Any exception, checked or
            // runtime, is turned into failureWhat instead.
            complaint.handler.sendMessage(complaint.handler.obtainMessage(successWhat));
        } catch (Exception e) {
            complaint.handler.sendMessage(complaint.handler.obtainMessage(failureWhat));
            e.printStackTrace();
        }
    }
}
