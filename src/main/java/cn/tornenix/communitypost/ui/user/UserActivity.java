/*
 * Shows one account's header (avatar, four counters and a subscribe button) above a paged,
 * pull-to-refresh list of posts fetched for that account. onCreate reads the id and name from the
 * launch intent, then requests the header through loadUserInfo and the first page through
 * loadPosts. loadPosts fills the shared posts list that PostListAdapter renders, choosing one of
 * six layouts per item type. The point buttons in each row go through togglePoint, whose callback
 * updates the bound bean and the same row's views in place. The subscribe button calls
 * toggleSubscribe, which flips the cached userInfo flag, redraws the button and then reloads the
 * header.
 */
package cn.tornenix.communitypost.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.ItemViewHolder;
import android.support.v4.view.animation.did.you.see.my.swallow.EventMessage;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.HomeTab3Bean;
import cn.tornenix.communitypost.bean.UserAcBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.ColorClickableSpan;
import cn.tornenix.communitypost.other.GlideImageLoader;
import cn.tornenix.communitypost.other.TimeFormatter;
import cn.tornenix.communitypost.other.TopicLinkUtils;
import cn.tornenix.communitypost.ui.ShowImages.ShowIamgesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesImagesActivity;
import cn.tornenix.communitypost.ui.comminity.MessagesVodeoActivity;
import cn.tornenix.communitypost.ui.comminity.TopicListActivity;
import cn.tornenix.communitypost.ui.fragment.MineFragment;
import cn.tornenix.communitypost.ui.ResultCallback;
import cn.tornenix.communitypost.widget.CircleImageView;
import cn.tornenix.communitypost.widget.mRvLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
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

/**
 * Screen state lives in fields shared by the network callbacks: page and posts drive the list, and
 * userInfo backs the header and the subscribe button.
 */
public class UserActivity extends BaseActivity {
	@BindView(R.id.homepage_refresh_layout)
	SmartRefreshLayout mHomepageRefreshLayout;
	@BindView(R.id.apl_lv)
	RecyclerView mAplLv;
	/**
	 * Created in onCreate with vertical orientation; it is only held here so the RecyclerView can
	 * use it.
	 */
	private mRvLayoutManager layoutManager;
	/**
	 * Raw-typed reference to the PostListAdapter built in onCreate; loadPosts calls
	 * notifyDataSetChanged on it after changing posts.
	 */
	private BaseMultiItemQuickAdapter adapter;
	/**
	 * Read from the "id" extra, with an empty string when the key is absent; the same value is
	 * sent to the header request and to every page request.
	 */
	private String accountId;
	private  String userName;
	/**
	 * Stays null until the first successful header response; toggleSubscribe checks for null
	 * before touching it.
	 */
	UserAcBean userInfo;

	/**
	 * Starts the screen only when MineFragment.checkLogin returns true; otherwise nothing happens.
	 * The "id" and "name" extras are the keys onCreate reads back.
	 */
	public static void start(Context context, String id, String userName) {
		if(MineFragment.checkLogin(context,true)){
			Intent intent = new Intent(context, UserActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("name", userName);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The header request fired a few lines below writes into the @BindView header fields when
		// it returns, so the content view and binding must come first.
		setContent(R.layout.activity_user);
		bind();
		setLeftListener();
		// A missing "id" extra becomes an empty string, which makes loadUserInfo return without a
		// request; loadPosts still sends the empty id.
		accountId=getIntent().getExtras().getString("id","");
		userName=getIntent().getExtras().getString("name","");
		setTitleName(userName);
		loadUserInfo(accountId);
		setScAddRv(mAplLv);
		//创建默认的线性LayoutManager
    	layoutManager=new mRvLayoutManager(this);
    	layoutManager.setOrientation(LinearLayoutManager.VERTICAL); 
    	mAplLv.setLayoutManager(layoutManager);
		// The adapter holds the same list instance as the posts field, which loadPosts clears and
		// appends to; replacing the field with a new list would leave the adapter showing the old
		// one.
		adapter= new PostListAdapter(posts);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Row taps are routed on two values: type 2 opens the comminity detail screens and
				// any other type opens the help ones, while fileType 1 picks the images screen and
				// any other fileType the video screen. Example: type 2 with fileType 1 opens
				// comminity.MessagesImagesActivity with the post id.
				if(posts.get(position).getType()==2){
					if(posts.get(position).getFileType()==1){
						Intent intent = new Intent(UserActivity.this,MessagesImagesActivity.class);
						intent.putExtra("id",posts.get(position).getId());
						startActivity(intent);
					}else {
						Intent intent = new Intent(UserActivity.this,MessagesVodeoActivity.class);
						intent.putExtra("id",posts.get(position).getId());
						startActivity(intent);
					}

				}else{
					if(posts.get(position).getFileType()==1){
						Intent intent = new Intent(UserActivity.this, cn.tornenix.communitypost.ui.help.MessagesImagesActivity.class);
						intent.putExtra("id",posts.get(position).getId());
						startActivity(intent);
					}else {
						Intent intent = new Intent(UserActivity.this, cn.tornenix.communitypost.ui.help.MessagesVodeoActivity.class);
						intent.putExtra("id",posts.get(position).getId());
						startActivity(intent);
					}

				}
			}
		});
		mAplLv.setAdapter(adapter);
		// Load-more advances page before requesting; if the request fails, onFail and onErrors
		// step it back, so the next load-more asks for the same page again. Example: page 3 fails,
		// page returns to 2, and the next pull requests 3 again.
		mHomepageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				page++;
				loadPosts();
			}
		});
		// Resetting to page 1 makes onSuccess clear posts before appending, so a refresh replaces
		// the list instead of extending it.
		mHomepageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				loadPosts();
			}
		});

		// Initial fill with page 1, before the user has pulled either way.
		loadPosts();
	}
	/**
	 * One-based page number, sent as the "pageno" string; only the refresh and load-more listeners
	 * and the failure rollbacks change it.
	 */
	private int page=1;
	private final int pageSize=10;
	/**
	 * Field initializers run before onCreate, so this list already exists when the adapter is
	 * built from it.
	 */
	private  List<HomeTab3Bean> posts=new ArrayList<>();
	/**
	 * Posts accountId, page and pageSize as strings, reads the response data as a JSON array, and
	 * maps each element to a HomeTab3Bean appended to posts. The same callbacks serve both refresh
	 * and load-more.
	 */
	private void loadPosts() {
		Map<String, String> params = new HashMap();
		params.put("accountId", accountId);
		params.put("pageno", page+"");
		params.put("pagesize", pageSize+"");
		MyHttpUtils.doPostToken(MyUrl.GetAccountAccountSubscribe54.getUrl(), params, new DataBack() {
			@Override
			public void onSuccess(DataBase data) {
				JsonParser parser = new JsonParser();
				// getData() is turned into its string form before parsing, so the payload is
				// handled as JSON text whatever object type the wrapper returns.
				JsonArray array = parser.parse(data.getData()+"").getAsJsonArray();
				// Clearing happens only inside the success callback, so a failed refresh keeps the
				// rows already on screen.
				if (page == 1) {
					posts.clear();
				}
				for (int i = 0; i < array.size(); i++) {
					Gson gson = new GsonBuilder().serializeNulls().create();
					HomeTab3Bean bean = gson.fromJson(array.get(i), HomeTab3Bean.class);
					posts.add(bean);
				}
				if (page == 1) {
					if (posts.size() == 0) {

					}
				}
				// An empty page marks the end of the data on the refresh layout, which stops
				// further load-more attempts.
				if (array.size() == 0) {
					if (mHomepageRefreshLayout != null) {
						mHomepageRefreshLayout.finishLoadMoreWithNoMoreData();
					}
				}
				if (adapter != null) {
					// A full data-set notify redraws every row from the shared list, covering both
					// the cleared-and-refilled case and the appended case.
					adapter.notifyDataSetChanged();
				}
				// Both finish calls are made because this callback does not know whether a refresh
				// or a load-more started the request; ending both stops whichever indicator is
				// spinning.
				if (mHomepageRefreshLayout != null) {
					mHomepageRefreshLayout.finishLoadMore();
					mHomepageRefreshLayout.finishRefresh();



				}
			}

			@Override
			public void onFail(DataBase data) {
				// The rollback stops at 1, so page never drops below the first page. A failed
				// refresh leaves it at 1.
				if (page > 1) {
					page--;
				}
				if (mHomepageRefreshLayout != null) {
					mHomepageRefreshLayout.finishLoadMore();
					mHomepageRefreshLayout.finishRefresh();
				}
			}

			@Override
			public void onErrors(Call call, Exception e, int id) {
				// Same rollback as onFail, applied when the request fails at the transport level
				// instead of returning an error body.
				if (page > 1) {
					page--;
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
	 * Sends a point create or cancel for one target: type tells the server what kind of target it
	 * is, and the callers pass 2 for posts in layouts 0–2, 3 for posts in layouts 3–5 and 5 for a
	 * row's comment. isPoint is the current state: false selects CreatePoint13, true selects
	 * CancelPoint46.
	 */
	private void togglePoint(int type,String id,boolean isPoint,ResultCallback callback){
		Map<String, String> params = new HashMap();
		params.put("type", type+"");
		params.put("fromId", id+"");
		String url;
		if(!isPoint){
		    url=MyUrl.CreatePoint13.getUrl();
		}else{
			url=MyUrl.CancelPoint46.getUrl();
		}
		MyHttpUtils.doPostToken(url, params, new DataBack() {
			@Override
			public void onSuccess(DataBase data) {
				// The callback receives the new state as a Boolean, which callers cast back. On
				// failure only a message is shown and the callback is not called, so the row keeps
				// its old state.
				callback.onResult(!isPoint);
			}

			@Override
			public void onFail(DataBase data) {
				show(data.getErrormsg());
			}

			@Override
			public void onErrors(Call call, Exception e, int id) {
				show("网络异常");
			}

			@Override
			public boolean onCurrency() {
				return getMyState();
			}
		});
	}

	@BindView(R.id.user_img)
	CircleImageView userImg;
	@BindView(R.id.user_num1)
	TextView userNum1;
	@BindView(R.id.user_num2)
	TextView userNum2;
	@BindView(R.id.user_num3)
	TextView userNum3;
	@BindView(R.id.user_num4)
	TextView userNum4;
	@BindView(R.id.user_state_btn)
	TextView userStateBtn;

	/**
	 * Needs userInfo to be non-null. When isShow is false the button is made INVISIBLE, which
	 * hides it but keeps its layout space. Otherwise isIsSubscribe chooses between the subscribed
	 * style (grey text) and the subscribe style (white text).
	 */
	private  void updateFollowState(){
		if(userInfo.isShow()) {
			userStateBtn.setVisibility(View.VISIBLE);
			if (userInfo.isIsSubscribe()) {
				userStateBtn.setText("已关注");
				userStateBtn.setBackgroundResource(R.drawable.bg_subscribed);
				userStateBtn.setTextColor(Color.parseColor("#999999"));
			} else {
				userStateBtn.setText("+关注");
				userStateBtn.setBackgroundResource(R.drawable.bg_subscribe);
				userStateBtn.setTextColor(Color.parseColor("#ffffff"));
			}
		}else{
			userStateBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns early on a null or empty id without sending any request. On success it replaces
	 * userInfo wholesale, then fills the avatar, the counters and the button from it.
	 */
	private void loadUserInfo(String accountId) {
		if (accountId == null || accountId.length() == 0) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("accountId", accountId + "");
		MyHttpUtils.doPostToken(MyUrl.DetailAccount53.getUrl(), params, new DataBack() {
			@Override
			public void onSuccess(DataBase data) {
				Gson gson = new GsonBuilder().serializeNulls().create();
				userInfo = gson.fromJson(data.getData() + "", UserAcBean.class);
				// The head image path is turned into a full URL through MyUrl; default_head is
				// shown if loading fails, and Glide's RESULT strategy caches the transformed
				// image.
				Glide.with(UserActivity.this).load(MyUrl.getHttpUrl(userInfo.getHeadImage())).error(R.drawable.default_head).diskCacheStrategy(DiskCacheStrategy.RESULT).into(userImg);
				// The four counters come from publish, subscribe, fans and point totals, in that
				// order, concatenated with "" to form strings.
				userNum1.setText(userInfo.getPublishTotal() + "");
				userNum2.setText(userInfo.getSubscribeTotal() + "");
				userNum3.setText(userInfo.getFansTotal() + "");
				userNum4.setText(userInfo.getPointTotal() + "");
				updateFollowState();
				//加关注
				userStateBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The flag is read from userInfo when the click happens, not when the
						// listener is set, so after a successful toggle the next tap sends the
						// opposite request.
						toggleSubscribe(accountId,userInfo.isIsSubscribe());
					}
				});
			}

			@Override
			public void onFail(DataBase data) {
				show(data.getErrormsg() + "");
			}

			@Override
			public void onErrors(Call call, Exception e, int id) {
				show("请求超时");
			}

			@Override
			public boolean onCurrency() {
				return getMyState();

			}
		});


	}

	/**
	 * 切换关注
	 * @param accountId
	 * @param isSubscribe
	 */
	private void toggleSubscribe(final String accountId, final boolean isSubscribe) {
		// A null or empty id sends nothing and leaves the button unchanged.
		if (accountId == null || accountId.length() == 0) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("accountId", accountId + "");
		// A current state of true selects the cancel endpoint, and false selects the subscribe
		// endpoint.
		MyHttpUtils.doPostToken(isSubscribe ? MyUrl.CancelSubscribeAttention26.getUrl() : MyUrl.SubscribeAttention25.getUrl(),
				params, new DataBack() {
			@Override
			public void onSuccess(DataBase data) {
				// The local flag is flipped and the button redrawn at once, then the header is
				// fetched again so the server's counters replace the cached ones. An EventMessage
				// with code 0 is also posted on the default EventBus for other subscribers.
				if(userInfo!=null){
					userInfo.setIsSubscribe(!isSubscribe);
					EventBus.getDefault().post(new EventMessage(0, null,null));
					updateFollowState();
					loadUserInfo(accountId);
				}
			}

			@Override
			public void onFail(DataBase data) {
				show(data.getErrormsg() + "");
			}

			@Override
			public void onErrors(Call call, Exception e, int id) {
				show("请求超时");
			}

			@Override
			public boolean onCurrency() {
				return getMyState();

			}
		});

	}

	/**
	 * Maps six item types to layouts: 0–2 are the image-set, single-image and video post rows, and
	 * 3–5 are the same three shapes for help rows. BaseMultiItemQuickAdapter reads each bean's
	 * item type to choose the layout.
	 */
	private class PostListAdapter extends BaseMultiItemQuickAdapter<HomeTab3Bean, ItemViewHolder> {

		@Override
		protected void convert(ItemViewHolder helper, HomeTab3Bean item) {
			// The casts match the declared parameter types, so convert simply hands off to
			// convertItem.
			convertItem((ItemViewHolder) helper, (HomeTab3Bean) item);

		}

		public PostListAdapter(List<HomeTab3Bean> data) {
			super(data);
			addItemType(0, R.layout.item_user_post_images);
			addItemType(1, R.layout.item_user_post_image);
			addItemType(2, R.layout.item_user_post_video);
			addItemType(3, R.layout.item_user_help_images);
			addItemType(4, R.layout.item_user_help_image);
			addItemType(5, R.layout.item_user_help_video);
		}

		protected void convertItem(final ItemViewHolder helper, final HomeTab3Bean item) {
			// View types 0–2 take this branch, which can put a clickable topic prefix in the
			// content. Types 3–5 take the else branch, which shows the catalog name in its own
			// view along with a solve-state label.
			if (helper.getItemViewType() < 3) {
				GlideImageLoader.displayImage(UserActivity.this, R.drawable.default_head, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) helper.getView(R.id.head_img));
				helper.getView(R.id.head_img).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UserActivity.start(UserActivity.this,item.getAccountId(),item.getNickName());
					}
				});
				helper.setText(R.id.nick_name, item.getNickName());
				helper.setText(R.id.create_time, TimeFormatter.format(item.getCreateTime()));
				helper.setText(R.id.location, item.getLocation());
				// With a catalog name, the content text becomes "#name#" followed by the post
				// text, and only the prefix is clickable. Example: catalog "Food" and content "hi"
				// give "#Food#hi", with the span covering 0 to 6, the length of "#Food#".
				if(item.getCataLogName().length()>0){
					String topicName="#"+item.getCataLogName()+"#";
					String pp=topicName+item.getContent();
					helper.setText(R.id.content, TopicLinkUtils.linkifyRange(pp, 0, topicName.length(), (TextView) helper.getView(R.id.content), new ColorClickableSpan() {

						@Override
						public void onClick(View widget) {
							Intent intent=new Intent(UserActivity.this, TopicListActivity.class);
							intent.putExtra("title",item.getCataLogName());
							intent.putExtra("id",item.getCataLogId());
							// Opens the topic list with the catalog title and id, using request
							// code 101.
							startActivityForResult(intent, 101);
						}
					}));
				}else {
					helper.setText(R.id.content, item.getContent());
				}
				// Content taps always open the comminity detail screens, choosing images for
				// fileType 1 and video otherwise, whatever the post's type.
				helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(item.getFileType()==1){
							Intent intent = new Intent(UserActivity.this,MessagesImagesActivity.class);
							intent.putExtra("id",item.getId());
							startActivity(intent);
						}else {
							Intent intent = new Intent(UserActivity.this,MessagesVodeoActivity.class);
							intent.putExtra("id",item.getId());
							startActivity(intent);
						}
					}
				});
				helper.setText(R.id.comment_total, item.getCommentTotal() + "");
				helper.setText(R.id.point_total, item.getPointTotal() + "");


				// The comment block is shown only when both the commenter id and the comment text
				// are non-empty. Otherwise it is set to GONE, which is needed because recycled
				// rows may still show an earlier item's block.
				if (item.getCommentAccountId().length() == 0 || item.getCommentContent().length() == 0) {
					helper.getView(R.id.comment_layout).setVisibility(View.GONE);
				} else {
					helper.getView(R.id.comment_layout).setVisibility(View.VISIBLE);
					// The commenter's nickname is joined to the text with a full-width colon, and
					// the span covers the nickname plus that colon. Example: "Ann" becomes "Ann：",
					// so the span runs from 0 to 4.
					String nickName=item.getCommentNickName()+"：";
					helper.setText(R.id.comment_text, TopicLinkUtils.linkifyRange(nickName+item.getCommentContent(), 0, nickName.length(), (TextView) helper.getView(R.id.comment_text), new ColorClickableSpan("#4C90E5") {
						@Override
						public void onClick(View widget) {
		
						}
					}));
					helper.setText(R.id.comment_point_total, item.getCommentPointTotal() + "");
					// setCompoundDrawables draws a drawable using its own bounds, so setBounds to
					// its minimum size is needed first or the icon would not appear. The on state
					// also turns the count red and the off state grey.
					if (item.isCommentIsPoint()) {
						Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
						helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#fc0000"));
					} else {
						Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
						helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#666666"));
					}
					helper.getView(R.id.comment_point_total).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								// Toggles the point on this row's comment (type 5, keyed by
								// comment id). The callback stores the new flag, adjusts the count
								// through addCommentPointTotal, and redraws the count and icon on
								// the same holder.
								togglePoint(5,item.getCommentId(),item.isCommentIsPoint(),new ResultCallback() {
									@Override
									public void onResult(Object obj) {
										item.setCommentIsPoint((Boolean) obj);
										item.addCommentPointTotal((Boolean) obj);
										helper.setText(R.id.comment_point_total, item.getCommentPointTotal() + "");
										if (item.isCommentIsPoint()) {
											Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
											helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#fc0000"));
										} else {
											Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
											helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#666666"));
										}
									}
								});

						}
					});
				}

				// Image handling depends on the view type. In type 0 exactly two images hide the
				// third slot, and three or more fill all three slots with any extras not drawn.
				// The third slot is set VISIBLE again in the larger case because a recycled holder
				// may have hidden it.
				List<String> images=item.getImages();
				switch (helper.getItemViewType()){
					case   0:
						if(images.size()==2){
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(0)),(ImageView)helper.getView(R.id.image1));
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(1)),(ImageView)helper.getView(R.id.image2));
							helper.getView(R.id.image3).setVisibility(View.INVISIBLE);
						}else if(images.size()>2){
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(0)),(ImageView)helper.getView(R.id.image1));
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(1)),(ImageView)helper.getView(R.id.image2));
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(2)),(ImageView)helper.getView(R.id.image3));
							helper.getView(R.id.image3).setVisibility(View.VISIBLE);
						}
						helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The viewer receives the whole image list as JSON plus the index
								// to open at, so tapping slot 2 of a five-image post starts at
								// index 1 with all five available.
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("data",toJson(item.getImages()));
								bundle.putString("title", "");
								bundle.putInt("num", 0);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						helper.getView(R.id.image2).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("data",toJson(item.getImages()));
								bundle.putInt("num", 1);
								bundle.putString("title", "");
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						helper.getView(R.id.image3).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("data",toJson(item.getImages()));
								bundle.putInt("num", 2);
								bundle.putString("title", "");
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					// Type 1 draws and opens only the first image.
					case   1:
						GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(0)),(ImageView)helper.getView(R.id.image1));
						helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putInt("num", 0);
								bundle.putString("data",toJson(item.getImages()));
								bundle.putString("title", "");
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					// Type 2 shows only the preview frame. There is no click handler on the image
					// here, so taps fall through to the row click listener set in onCreate.
					case   2:
						GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(item.getPreviewImage()),(ImageView)helper.getView(R.id.image1));
						break;
				}
				// The point icon and colour are set again on every bind because holders are reused
				// between items with different states.
				if (item.isIsPoint()) {
					Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
					helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#fc0000"));
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
					helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#666666"));
				}


				//点赞
				helper.getView(R.id.point_total).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Post points from this branch use type 2. The callback updates the bean's
						// flag and count, then redraws the same holder's count and icon.
						togglePoint(2,item.getId(),item.isIsPoint(),new ResultCallback() {
							@Override
							public void onResult(Object obj) {
								item.setIsPoint((Boolean) obj);
								item.addPointTotal((Boolean) obj);
								helper.setText(R.id.point_total, item.getPointTotal() + "");
								if (item.isIsPoint()) {
									Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
									helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#fc0000"));
								} else {
									Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
									helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#666666"));
								}
							}
						});

					}
				});

			}else{
				// Help rows use the same header fields (avatar, nickname, time, location) as the
				// other branch, but show plain content without a topic span.
				GlideImageLoader.displayImage(UserActivity.this, R.drawable.default_head, MyUrl.getHttpUrl(item.getHeadImage()), (ImageView) helper.getView(R.id.head_img));
				helper.getView(R.id.head_img).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UserActivity.start(UserActivity.this,item.getAccountId(),item.getNickName());
					}
				});
				helper.setText(R.id.nick_name, item.getNickName());
				helper.setText(R.id.create_time, TimeFormatter.format(item.getCreateTime()));
				helper.setText(R.id.location, item.getLocation());
				helper.setText(R.id.content, item.getContent());
				helper.setText(R.id.comment_total, item.getCommentTotal() + "");
				helper.setText(R.id.point_total, item.getPointTotal() + "");
				helper.setText(R.id.catalog_name, item.getCataLogName());
				// The solve-state label is chosen from isSolve on every bind, so a recycled row
				// never keeps an earlier item's state.
				if(item.isSolve()){
					helper.setText(R.id.solve_state,"已解决");
				}else{
					helper.setText(R.id.solve_state,"未解决");
				}


				// Same comment-block rule as the other branch: both the commenter id and the
				// content must be non-empty, or the block is set to GONE.
				if (item.getCommentAccountId().length() == 0 || item.getCommentContent().length() == 0) {
					helper.getView(R.id.comment_layout).setVisibility(View.GONE);
				} else {
					helper.getView(R.id.comment_layout).setVisibility(View.VISIBLE);

					String nickName = item.getCommentNickName() + "：";
					helper.setText(R.id.comment_text, TopicLinkUtils.linkifyRange(nickName + item.getCommentContent(), 0, nickName.length(), (TextView) helper.getView(R.id.comment_text), new ColorClickableSpan("#4C90E5") {
						@Override
						public void onClick(View widget) {

						}
					}));
					helper.setText(R.id.comment_point_total, item.getCommentPointTotal() + "");
					if (item.isCommentIsPoint()) {
						Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
						helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#fc0000"));
					} else {
						Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
						helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#666666"));
					}
					helper.getView(R.id.comment_point_total).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

								// Comment points here also use type 5 with the comment id, so
								// comments get the same target type whichever branch drew the row.
								togglePoint(5, item.getCommentId(), item.isCommentIsPoint(), new ResultCallback() {
									@Override
									public void onResult(Object obj) {
										item.setCommentIsPoint((Boolean) obj);
										item.addCommentPointTotal((Boolean) obj);
										helper.setText(R.id.comment_point_total, item.getCommentPointTotal() + "");
										if (item.isCommentIsPoint()) {
											Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
											helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#fc0000"));
										} else {
											Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											helper.getTextView(R.id.comment_point_total).setCompoundDrawables(drawable, null, null, null);
											helper.getTextView(R.id.comment_point_total).setTextColor(Color.parseColor("#666666"));
										}
									}
								});

						}
					});
				}

				// Types 3, 4 and 5 handle images exactly as types 0, 1 and 2 do: a
				// two-or-three-slot set, a single image, or a video preview.
				List<String> images=item.getImages();
				switch (helper.getItemViewType()){
					case   3:
						if(images.size()==2){
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(0)),(ImageView)helper.getView(R.id.image1));
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(1)),(ImageView)helper.getView(R.id.image2));
							helper.getView(R.id.image3).setVisibility(View.INVISIBLE);
						}else if(images.size()>2){
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(0)),(ImageView)helper.getView(R.id.image1));
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(1)),(ImageView)helper.getView(R.id.image2));
							GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(2)),(ImageView)helper.getView(R.id.image3));
							helper.getView(R.id.image3).setVisibility(View.VISIBLE);
						}
						helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("data",toJson(item.getImages()));
								bundle.putString("title", "" );
								bundle.putInt("num", 0);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						helper.getView(R.id.image2).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("data",toJson(item.getImages()));
								bundle.putInt("num", 1);
								bundle.putString("title", "" );
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						helper.getView(R.id.image3).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("data",toJson(item.getImages()));
								bundle.putInt("num", 2);
								bundle.putString("title", "" );
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					case   4:
						GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(images.get(0)),(ImageView)helper.getView(R.id.image1));
						helper.getView(R.id.image1).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent=new Intent(UserActivity.this, ShowIamgesActivity.class);
								Bundle bundle=new Bundle();
								bundle.putInt("num", 0);
								bundle.putString("data",toJson(item.getImages()));
								bundle.putString("title", "" );
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					case   5:
						GlideImageLoader.displayImageCrossFade(UserActivity.this,MyUrl.getHttpUrl(item.getPreviewImage()),(ImageView)helper.getView(R.id.image1));
						break;
				}
				// The point icon is reset on every bind for the same reason as in the other
				// branch: holders are reused.
				if (item.isIsPoint()) {
					Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
					helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#fc0000"));
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
					helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#666666"));
				}


				//点赞
				helper.getView(R.id.point_total).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						// Help posts send type 3 rather than the 2 used for types 0–2, while the
						// callback updates the bean and the row the same way.
						togglePoint(3, item.getId(), item.isIsPoint(), new ResultCallback() {
							@Override
							public void onResult(Object obj) {
								item.setIsPoint((Boolean) obj);
								item.addPointTotal((Boolean) obj);
								helper.setText(R.id.point_total, item.getPointTotal() + "");
								if (item.isIsPoint()) {
									Drawable drawable = getResources().getDrawable(R.drawable.ic_point_on);
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
									helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#fc0000"));
								} else {
									Drawable drawable = getResources().getDrawable(R.drawable.ic_point_off);
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									helper.getTextView(R.id.point_total).setCompoundDrawables(drawable, null, null, null);
									helper.getTextView(R.id.point_total).setTextColor(Color.parseColor("#666666"));
								}
							}
						});
					}
				});
			}

		}
	}
}
