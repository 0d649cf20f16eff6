/*
 * Holds the fields parsed from a successful login response. String fields default to empty and
 * retExtJSON to null, and toString renders the object for logs with token and pwd masked.
 */
package com.cynevel.sdk.game.channel;

import org.json.JSONObject;

/**
 * <pre>
 *
 * 登录返回数据
 */
public class VoSGLoginData {
    public String mid = "";
    public String token = "";
    public String username = "";
    public String pwd = "";
    public String cid = "";
    public String cname = "";
    public String chead = "";
    public JSONObject retExtJSON = null; // 扩展数据

    @Override
    public String toString() {
        // An empty token or pwd prints as empty and a null one as null. Any other value prints as
        // three asterisks, so abc123 becomes ***.
        StringBuilder sb = new StringBuilder("VoSGLoginData>>>");
        // token 和 pwd 不输出明文，避免写入日志
        sb.append("mid=")
                .append(mid)
                .append("||token=")
                .append(token == null || token.isEmpty() ? token : "***")
                .append("||username=")
                .append(username)
                .append("||pwd=")
                .append(pwd == null || pwd.isEmpty() ? pwd : "***")
                .append("||cid=")
                .append(cid)
                .append("||cname=")
                .append(cname)
                .append("||chead=")
                .append(chead)
                .append("||");

        // The extension data is appended only when it is present, so a null retExtJSON adds
        // nothing after the last separator.
        if(retExtJSON != null){
            sb.append("retExtJSON=").append(retExtJSON.toString());
        }
        return sb.toString();
    }
}
