/*
 * Shows one shared modal dialog that renders HTML text and closes when its image is tapped.
 * Callers get the lazily created instance, chain setActivity, setHtmlContent and setListener, and
 * then call show(); show() needs the activity first, because it builds the Dialog and inflates the
 * layout from it. When the dialog is dismissed, its dismiss listener clears the stored dialog,
 * activity, listener and view references, so the activity and listener must be set again before
 * the next show(). The HTML content is not cleared and carries over to later shows.
 */
package cn.tornenix.communitypost.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

public class AgreementDialog {

    private Activity activity;                //上下文
    private static AgreementDialog instance = null;
    TextView titleText;           //标题文本
    TextView contentText;        //内容文本
    ImageView closeImage;
    private Dialog dialog;
    private OnConfirmListener listener;
    String title="用户协议";//标题
    String htmlContent="";//内容


    /**
     * The first call creates the instance inside the class lock, and every later call returns that
     * same object, so all callers share one configuration.
     */
    public static AgreementDialog getInstance() {
        if (instance == null) {
            synchronized (AgreementDialog.class) {
                if (instance == null) {
                    instance = new AgreementDialog();
                }
            }
        }
        return instance;
    }


    private AgreementDialog() {
    }


    // 设置回调
    public AgreementDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    // 设置上下文
    public AgreementDialog setActivity(Activity activity) {
        this.activity = activity;
        return instance;
    }



    // 设置内容
    public AgreementDialog setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
        return instance;
    }

    // 点击确认后调用的回调函数
    public interface OnConfirmListener {

        void onConfirm();
    }

    /**
     * Does nothing unless show() has built a dialog that is not yet dismissed.
     */
    public void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Every call builds a new Dialog and a new view and replaces the stored dialog reference; the
     * close image and the back key are the two ways to close it.
     */
    public void show(){

        dialog = new Dialog(activity, R.style.cz);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.f4, null);

        contentText = (TextView) view.findViewById(R.id.sq);
        closeImage = (ImageView) view.findViewById(R.id.sr);
        // Html.fromHtml turns the markup into styled text; with the default empty content the
        // dialog shows no text.
        contentText.setText(Html.fromHtml(htmlContent));

        closeImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                // The callback runs before dismiss(), because the dismiss listener sets the
                // listener field to null.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });


        dialog.setContentView(view); // 自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The references are cleared only when the dismissed dialog is the one currently
                // stored, so a late dismissal of an older dialog leaves a newer one intact.
                if (d == dialog) {
                    dialog = null;
                    activity = null;
                    listener = null;
                    contentText = null;
                    closeImage = null;
                }
            }
        });

        // The back key still closes the dialog, which runs the dismiss listener without calling
        // onConfirm.
        dialog.setCancelable(true);
        dialog.show();

        // The window is centred and spans the full width, and its height follows the content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        activity.getWindowManager().getDefaultDisplay();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(params);

    }

}
