/*
 * Turns each HTTP response into a DataBase by copying errorcode, errormsg, datetime, ticket, total
 * and data from the JSON body, then routes it by errorcode. Code 0 goes to onSuccess. Code 1101
 * deletes user data, posts two events and opens LoginActivity. Code 44404 shows a dialog whose
 * confirm ends the app. Every other code goes to onFail. Transport errors and non-200 replies go
 * to onErrors. onCurrency gates each subclass callback, but the 1101 and 44404 handling runs
 * whatever it returns.
 */
package cn.tornenix.communitypost.http;

import android.content.Intent;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;
import android.support.v4.view.animation.did.you.see.my.swallow.ActivityCollector;
import android.support.v4.view.animation.did.you.see.my.swallow.MessageDialog;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;

import cn.tornenix.communitypost.ui.login.LoginActivity;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.myokhttp.callback.Callback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DataBack extends Callback<DataBase> {
    @Override
    public DataBase parseNetworkResponse(Response response, int id) {
        // The base is created before parsing, so an unreadable or non-JSON body still yields a
        // DataBase; fields set before an exception stay set, and later ones keep their defaults.
        DataBase base = new DataBase();
        try {
            // string() reads the body once, so the same text is used for both the log and the
            // parse.
            String responseStr = response.body().string();
            LogUtil.log(responseStr);
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("errorcode")) {
                // getInt throws if errorcode is present but not numeric, and the catch then skips
                // every field after it.
                base.setErrorcode(jsonObject.getInt("errorcode"));
            }
            if (jsonObject.has("errormsg")) {
                base.setErrormsg(jsonObject.optString("errormsg").toString());
            }
            if (jsonObject.has("datetime")) {
                base.setDatetime(jsonObject.getString("datetime"));
            }
            if (jsonObject.has("ticket")) {
                base.setTicket(jsonObject.getString("ticket"));
            }
            if (jsonObject.has("total")) {
                base.setTotal(jsonObject.getInt("total"));
            }
            // An object or array under data is stored as its JSON text, a non-empty string as is,
            // and an empty string as "{}". For example, {"data":[1,2]} stores "[1,2]" and
            // {"data":""} stores "{}".
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    JSONArray dataarren = jsonObject.optJSONArray("data");
                    if (dataarren != null) {

                        base.setData(dataarren.toString());
                    } else {
                        if (!jsonObject.getString("data").equals("")) {
                            base.setData(jsonObject.getString("data"));
                        } else {
                            base.setData("{}");
                        }
                    }
                } else {
                    base.setData(data.toString());
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed, and the partly filled base is still returned.
            e.printStackTrace();
        }
        return base;
    }

    @Override
    public void onError(Call call, Exception error, int i) {
        // Transport failures reach the subclass only when onCurrency is true; otherwise nothing
        // handles them.
        if (onCurrency())
            onErrors(call, error, i);
    }

    @Override
    public void onResponse(DataBase data, int i) {
        try {
            if (data.getErrorcode() == 0) {//无异常
                if (onCurrency()) {
                    onSuccess(data);
                }
            } else if (data.getErrorcode() == 1101) {//身份验证异常
                // Runs regardless of onCurrency, so a 1101 reply from any request deletes the
                // stored user data and posts events with codes -1 and 0.
                User.deldteData(LocationHelper.getContext());
                EventBus.getDefault().post(new EventMessage(-1, null, null));
                EventBus.getDefault().post(new EventMessage(0, null, null));
                // No login screen is started while LoginActivity.isShowing is true; the extras
                // mark that it was opened for 1101 and carry the server message.
                if (!LoginActivity.isShowing) {
                    Intent intent = new Intent(LocationHelper.getContext(), LoginActivity.class);
                    // Started from the application context, so it needs a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("is1101", true);
                    intent.putExtra("messages", data.getErrormsg());
                    LocationHelper.getContext().startActivity(intent);
                }
            } else if (data.getErrorcode() == 44404) {
                // For 44404 no subclass callback runs; confirming the dialog finishes all
                // collected activities, calls exitApp and then kills the process, so nothing after
                // the confirm runs.
                LogUtil.log("44404");
                MessageDialog.getInstance().setContext(LocationHelper.getContext()).setTitleAndMessage("提示", data.getErrormsg()).setListener(new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ActivityCollector.getInstance().finishAll();
                        ActivityCollector.getInstance().exitApp(LocationHelper.getContext());
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).show();
            } else {
                // Any other errorcode goes to onFail.
                if (onCurrency()) {
                    onFail(data);
                }
            }
            // Logged for every code; any exception raised in a branch above is caught below and
            // only printed.
            LogUtil.log("返回Data数据", data.getData() + "");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override//非http响应code == 200异常
    public void onError(Response response, Call call, Exception error, int i) {
        if (onCurrency())
            onErrors(call, error, i);
    }

    /**
     * Passes null for both call and exception, so onErrors must accept nulls here.
     */
    @Override
    public void onError2(Response response, DataBase data, int i) {
        if (onCurrency())
            onErrors(null, null, i);
    }

    public abstract void onSuccess(DataBase data);//请求成功

    public abstract void onFail(DataBase data);//请求失败

    public abstract void onErrors(Call call, Exception error, int i);//非http响应code == 200异常或okhttp异常

    public abstract boolean onCurrency();//判断当前界面返回消息  为单独传递的为false

    /**
     * Gson adapter that reads a JSON null as "" but writes only a Java null as JSON null, so a
     * null read and written back comes out as "". As an inner class, an instance needs an
     * enclosing DataBack.
     */
    public class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
