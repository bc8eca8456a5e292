/*
 * Hands each response body to onSuccess as the raw string after logging it, and sends every
 * failure path to onErrors. Unlike DataBack it reads no errorcode and has no onCurrency gate, so
 * every result reaches the subclass.
 */
package cn.tornenix.communitypost.http;

import android.content.Context;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.myokhttp.callback.Callback;

public abstract class DataBackwx extends Callback<String> {
	Context context;

	public DataBackwx(Context context) {
		super();
		this.context = context;
	}

	@Override
	public String parseNetworkResponse(Response response, int i) throws IOException {
		// An IOException from reading the body is declared and not caught here, unlike DataBack,
		// which catches its parse errors.
		String str = response.body().string();
		LogUtil.log(str);
		return str;
	}

	@Override
	public void onError(Call call, Exception error, int i) {
		onErrors(call, error, i);
	}

	@Override
	public void onResponse(String response, int i) {
		onSuccess(response);
	}

	@Override
	public void onError(Response response, Call call, Exception error, int i) {
		onErrors(call, error, i);
	}

	@Override
	public void onError2(Response response, DataBase data, int i) {
		// Call and exception arrive as null on this path, so onErrors must accept nulls.
		onErrors(null, null, i);
	}

	public abstract void onSuccess(String data);

	public abstract void onErrors(Call call, Exception e, int id);

	/**
	 * Same adapter as in DataBack: a JSON null reads as "", and only a Java null writes as JSON
	 * null.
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
