/*
 * Pairs a Success or Error code with a tip text; both public fields are set by the constructor.
 */
package com.milalor.sdk.sdkcomm.check;

import java.io.Serializable;

public class CheckCpTurnNote implements Serializable {
    public CpParamsCode Code;
    public String Tip;

    public enum CpParamsCode{
        Success(1),
        Error(2);

        private CpParamsCode(int id){
            mId = id;
        }

        private int mId;
    }

    public CheckCpTurnNote(String tip,CpParamsCode code){
        this.Tip = tip;
        this.Code = code;
    }
}
