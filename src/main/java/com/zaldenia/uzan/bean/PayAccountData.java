/*
 * Groups eight payment account strings as public fields; because it is Serializable, an instance
 * goes through Java serialization whole.
 */
package com.zaldenia.uzan.bean;

import java.io.Serializable;

public class PayAccountData implements Serializable {

    public String userChannelAccount;
    public String payChannel;
    public String channelAccountType;
    public String certNo;
    public String certType;
    public String realName;
    public String channelAccountStatus;
    public String extraInfo;

}
