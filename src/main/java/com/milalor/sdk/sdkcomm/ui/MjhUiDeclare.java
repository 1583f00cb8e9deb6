package com.milalor.sdk.sdkcomm.ui;

/**
 * Declares UI actions, each with an integer id. ToastPay has id 0.
 */
public class MjhUiDeclare{


    public enum MjhUiAction{
        ToastPay(0);
        private int mId;
        MjhUiAction(int id){
            mId=id;
        }
    }
}
