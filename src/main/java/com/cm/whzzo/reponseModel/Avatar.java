/*
 * Gson model for the object nested under "avatar" in an AvatorResponse: the "boy" and "girl" JSON
 * arrays fill two string lists, and a list stays null when its key is missing from the reply.
 */
package com.cm.whzzo.reponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Avatar {

@SerializedName("boy")
@Expose
private List<String> boy = null;
@SerializedName("girl")
@Expose
private List<String> girl = null;

    @Override
    public String toString() {
        return "Avatar{" +
                "boy=" + boy +
                ", girl=" + girl +
                '}';
    }

    public List<String> getBoy() {
return boy;
}

public void setBoy(List<String> boy) {
this.boy = boy;
}

public List<String> getGirl() {
return girl;
}

public void setGirl(List<String> girl) {
this.girl = girl;
}

}
