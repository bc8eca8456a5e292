/*
 * Shows a paged list of messages in a RecyclerView inside a SmartRefreshLayout, fetched from the
 * server with MyHttpUtils.doPostToken. loadMessages posts pageno and pagesize, parses the response
 * data as a JSON array of MessageCenterBean, and either replaces the shared messages list (page 1)
 * or appends to it; the adapter renders that same list. Tapping a row sends markMessageRead if the
 * row is unread, then opens a detail screen chosen by the message type and filesType. The
 * title-bar right button runs markAllRead. Both read paths change isRead locally only after the
 * server reports success, then refresh the adapter and post EventBus events.
 */
package cn.tornenix.communitypost.ui.mine.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.MessageCenterBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterActivity extends BaseActivity {
  @BindView(R.id.apl_lv)
  RecyclerView mAplLv;
  @BindView(R.id.homepage_refreshLayout)
  SmartRefreshLayout mHomepageRefreshLayout;
  /**
   * Empty-state view, shown only when page 1 comes back with no rows.
   */
  @BindView(R.id.none_lin)
  LinearLayout mNoneLin;
  private BaseRecyclerAdapter<MessageCenterBean, CommunityViewHolder> messageAdapter;
  /**
   * 1-based page for the next loadMessages call: set to 1 on create and on refresh, incremented
   * before a load-more, and stepped back by one when that load-more fails.
   */
  private int pageNo = 1;
  /**
   * Sent unchanged as pagesize on every request.
   */
  private int pageSize = 20;
  /**
   * Used only by markAllRead, so a second tap while a request is pending does nothing; every
   * callback clears it.
   */
  private boolean requesting = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout has to be set before bind() so the @BindView ids can be found in it.
    setContent(R.layout.activity_message_center);
    bind();
    setRightText("一键已读", "");
    setRightListener(v -> markAllRead());
    setTitleName("消息中心");
    setLeftListener();
    setRvLayoutManager(mAplLv);
    // The adapter holds the same messages instance that loadMessages clears and fills in place, so
    // notifyDataSetChanged is enough to show new data; the field initializer runs at construction,
    // so the list is non-null here.
    messageAdapter = new BaseRecyclerAdapter<MessageCenterBean, CommunityViewHolder>(R.layout.item_message_center, messages) {
      @Override
      protected void convert(CommunityViewHolder holder, MessageCenterBean messageCenterBean, int position) {
        // Both branches are needed because holders are recycled: a row reused from position 0
        // would otherwise keep the header visible.
        if (position == 0) {
          holder.getView(R.id.ll_bg_tv).setVisibility(View.VISIBLE);
        } else {
          holder.getView(R.id.ll_bg_tv).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_msg_time, TimeFormatter.format(messageCenterBean.getCreateTime()));
        holder.setText(R.id.tv_msg_title, messageCenterBean.getTitle());
        holder.setText(R.id.tv_content_msg, messageCenterBean.getContent());
        // The red dot is shown only for unread messages and hidden again on recycled rows once
        // isRead is true.
        if (messageCenterBean.isIsRead()) {
          holder.getView(R.id.tv_msg_red).setVisibility(View.GONE);
        } else {
          holder.getView(R.id.tv_msg_red).setVisibility(View.VISIBLE);
        }
        // header icon by message type
        switch (messageCenterBean.getType()) {
          // Types 2, 3 and 8 share an icon, as do 4, 5, 9 and 6, 7, 10; for a type outside 1 to 11
          // no case matches and the image view is left as it was.
          case 1:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_1);
            break;
          case 2:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_2_3_8);
            break;
          case 3:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_2_3_8);
            break;
          case 4:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_4_5_9);
            break;
          case 5:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_4_5_9);
            break;
          case 6:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_6_7_10);
            break;
          case 7:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_6_7_10);
            break;
          case 8:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_2_3_8);
            break;
          case 9:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_4_5_9);
            break;
          case 10:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_6_7_10);
            break;
          case 11:
            holder.setImageResource(R.id.iv_headimg, R.drawable.ic_message_type_11);
            break;
        }
      }
    };
    messageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The read request is fired without waiting for it; navigation below happens at once
        // whether or not it later succeeds.
        if (!messages.get(position).isIsRead()) {
          markMessageRead(messages.get(position).getId(), position);
        }
        // open the content the message refers to, as image or video page
        Intent intent;
        switch (messages.get(position).getType()) {
          // Type 1 always opens MessageCenterMesActivity, whatever its filesType; every branch
          // passes fromId as the "id" extra.
          case 1:
            intent = new Intent(MessageCenterActivity.this, MessageCenterMesActivity.class);
            intent.putExtra("id", messages.get(position).getFromId());
            startActivity(intent);
            break;
          case 2:
            // filesType below 2 opens the image page and 2 or more the video page, e.g. filesType
            // 1 goes to MessagesImagesActivity and 3 to MessagesVodeoActivity; types 2, 4 and 6
            // use the imported comminity screens.
            if (messages.get(position).getFilesType() < 2) {
              intent = new Intent(MessageCenterActivity.this, MessagesImagesActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            } else {
              intent = new Intent(MessageCenterActivity.this, MessagesVodeoActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            }
            break;
          case 3:
            // Types 3, 5 and 7 use the same image/video split but open the screens in the help
            // package.
            if (messages.get(position).getFilesType() < 2) {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            } else {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            }
            break;
          case 4:
            if (messages.get(position).getFilesType() < 2) {
              intent = new Intent(MessageCenterActivity.this, MessagesImagesActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            } else {
              intent = new Intent(MessageCenterActivity.this, MessagesVodeoActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            }
            break;
          case 5:
            if (messages.get(position).getFilesType() < 2) {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            } else {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            }
            break;
          case 6:
            if (messages.get(position).getFilesType() < 2) {
              intent = new Intent(MessageCenterActivity.this, MessagesImagesActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            } else {
              intent = new Intent(MessageCenterActivity.this, MessagesVodeoActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            }
            break;
          case 7:
            if (messages.get(position).getFilesType() < 2) {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            } else {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            }
            break;
          // Types 8, 9 and 10 share one branch that opens the collect package screens; type 11 or
          // any other value matches no case, so nothing is opened.
          case 8:
          case 9:
          case 10:
            if (messages.get(position).getFilesType() < 2) {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.activity.collect.MessagesImagesActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            } else {
              intent = new Intent(MessageCenterActivity.this,
                      cn.tornenix.communitypost.ui.activity.collect.MessagesVodeoActivity.class);
              intent.putExtra("id", messages.get(position).getFromId());
              startActivity(intent);
            }
            break;
        }

      }
    });
    // The adapter is attached before the first request, so the list renders as soon as page 1
    // arrives.
    mAplLv.setAdapter(messageAdapter);
    pageNo = 1;
    loadMessages();
    // pageNo is incremented before the request; if it fails, onFail or onErrors roll it back so
    // the next pull asks for the same page again.
    mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        pageNo++;
        loadMessages();
      }
    });
    mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes onSuccess clear the list before adding, so a refresh replaces the
        // rows instead of appending duplicates.
        pageNo = 1;
        loadMessages();
      }
    });
  }

  /**
   * Shared by the adapter, loadMessages and the click and read handlers, which all index it by
   * adapter position.
   */
  List<MessageCenterBean> messages = new ArrayList<>();

  @Override
  public void onResume() {
    super.onResume();
  }

  private void setUnreadIndicator(boolean show) {
  }

  /**
   * Sends an empty body; on success every local message is marked read, so the red dots disappear
   * without reloading.
   */
  private void markAllRead() {
    if (!requesting) {
      requesting = true;
      Map<String, String> map = new HashMap<>();
      MyHttpUtils.doPostToken(MyUrl.SetAllReadMessage61.getUrl(), map, new DataBack() {
        @Override
        public void onSuccess(DataBase dataBase) {
          requesting = false;
          setUnreadIndicator(false);
          // With an empty list, nothing is refreshed and neither EventBus event is posted.
          if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
              if (!messages.get(i).isIsRead()) {
                messages.get(i).setIsRead(true);
              }
            }
            messageAdapter.notifyDataSetChanged();
            // Posts event codes 11 and then 0 for other subscribers; markMessageRead posts only
            // code 0.
            EventBus.getDefault().post(new EventMessage(11, null, null));
            EventBus.getDefault().post(new EventMessage(0, null, null));
          }
        }

        @Override
        public void onFail(DataBase dataBase) {
          requesting = false;
          // The "" + prefix turns a null error message into the text "null" rather than passing
          // null to show.
          show("" + dataBase.getErrormsg());
        }

        @Override
        public void onErrors(Call call, Exception e, int id) {
          requesting = false;
          show("请求超时");
        }

        @Override
        public boolean onCurrency() {
          return getMyState();
        }
      });
    }
  }

  /**
   * Asks the server whether any unread message exists; every failure or error path is treated as
   * none.
   */
  private void checkUnreadMessages() {
    Map<String, String> map = new HashMap<>();
    MyHttpUtils.doPostToken(MyUrl.GetExistUnReadMessage60.getUrl(), map, new DataBack() {
      @Override
      public void onSuccess(DataBase dataBase) {
        // Only a data value equal to the string "true" counts as unread; null or any other value
        // gives false.
        if (dataBase.getData() != null && "true".equals(dataBase.getData())) {
          setUnreadIndicator(true);
        } else {
          setUnreadIndicator(false);
        }
      }

      @Override
      public void onFail(DataBase dataBase) {
        setUnreadIndicator(false);
      }

      @Override
      public void onErrors(Call call, Exception e, int id) {
        setUnreadIndicator(false);
      }

      @Override
      public boolean onCurrency() {
        return getMyState();
      }
    });
  }

  private void loadMessages() {
    Map<String, String> map = new HashMap<>();
    map.put("pageno", "" + pageNo);
    map.put("pagesize", "" + pageSize);
    // Captures the page this request is for, so the failure callbacks roll pageNo back only if no
    // refresh or later load-more has changed it meanwhile. Example: load-more moves pageNo from 1
    // to 2, and a refresh sets it back to 1 before the failure arrives; requestedPage 2 no longer
    // equals 1, so nothing is decremented.
    final int requestedPage = pageNo;
    MyHttpUtils.doPostToken(MyUrl.GetsMessage50.getUrl(), map, new DataBack() {
      @Override
      public void onSuccess(DataBase dataBase) {
        // The data field has to be JSON array text; any other JSON value makes getAsJsonArray
        // throw IllegalStateException.
        JsonArray info = new JsonParser().parse("" + dataBase.getData()).getAsJsonArray();
        if (pageNo == 1) {
          messages.clear();
        }
        for (int i = 0; i < info.size(); i++) {
          messages.add(new GsonBuilder().serializeNulls()
                  .create().fromJson(info.get(i), MessageCenterBean.class));
        }
        // The empty state appears only for an empty page 1. A later page that comes back empty
        // instead marks the layout as having no more data, which stops further load-more. With 45
        // messages, pages 1 and 2 return 20 each and page 3 returns 5, which does not stop paging;
        // only page 4, with 0 rows, does.
        if (pageNo == 1 && messages.size() == 0) {
          if (mNoneLin.getVisibility() == View.GONE) {
            mNoneLin.setVisibility(View.VISIBLE);
          }
        } else {
          if (mNoneLin.getVisibility() == View.VISIBLE) {
            mNoneLin.setVisibility(View.GONE);
          }
          if (info.size() == 0) {
            mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
        if (messageAdapter != null) {
          messageAdapter.notifyDataSetChanged();
        }
        // Both indicators are finished because this method serves refresh and load-more alike, and
        // the caller is not tracked.
        if (mHomepageRefreshLayout != null) {
          mHomepageRefreshLayout.finishLoadMore();
          mHomepageRefreshLayout.finishRefresh();
        }
      }

      @Override
      public void onFail(DataBase dataBase) {
        show("" + dataBase.getErrormsg());
        // Only a load-more (page above 1) is rolled back; a failed page 1 keeps pageNo at 1.
        if (requestedPage > 1 && pageNo == requestedPage) {
          pageNo--;
        }
        if (mHomepageRefreshLayout != null) {
          mHomepageRefreshLayout.finishLoadMore();
          mHomepageRefreshLayout.finishRefresh();
        }
      }

      @Override
      public void onErrors(Call call, Exception e, int id) {
        show("请求超时");
        if (requestedPage > 1 && pageNo == requestedPage) {
          pageNo--;
        }
        if (mHomepageRefreshLayout != null) {
          mHomepageRefreshLayout.finishLoadMore();
          mHomepageRefreshLayout.finishRefresh();
        }
      }

      @Override
      public boolean onCurrency() {
        return getMyState();
      }
    });
  }

  /**
   * A null or empty id sends nothing. position is the index at tap time and is bounds-checked
   * before use. Failures are ignored, so the row stays unread and the next tap sends the request
   * again.
   */
  private void markMessageRead(String id, int position) {
    if (id == null || id.length() == 0) {
      return;
    }
    Map<String, String> leaveMsgValue = new HashMap<>();
    leaveMsgValue.put("Id", "" + id);
    MyHttpUtils.doPostToken(MyUrl.SetReadMessage52.getUrl(), leaveMsgValue, new DataBack() {
      @Override
      public void onSuccess(DataBase dataBase) {
        if (messages != null && messages.size() > position) {
          messages.get(position).setIsRead(true);
          messageAdapter.notifyDataSetChanged();
          EventBus.getDefault().post(new EventMessage(0, null, null));
        }
      }

      @Override
      public void onFail(DataBase dataBase) {
      }

      @Override
      public void onErrors(Call call, Exception e, int id) {
      }

      @Override
      public boolean onCurrency() {
        return getMyState();
      }
    });
  }
}
