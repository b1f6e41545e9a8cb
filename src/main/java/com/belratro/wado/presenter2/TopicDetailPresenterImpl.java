/*
 * Drives a topic detail screen: it asks BiuDetailRepository for a biu, its replies, user profiles
 * and approver lists, and results arrive as RequestResultEvent on the main Otto bus, dispatched by
 * their type code (1 replies, 2 approvers, 3 user, 4 count, 8 removed reply, 9 published reply, 10
 * biu, 11 reply page). Reply lists are filtered, prefixed with locally pending PK upload jobs,
 * then held until sizes for their remote images arrive through onSizesLoaded, after which the view
 * gets the replies with the size map. saveImage takes a GIF from Fresco's caches or downloads the
 * file, converts WebP output, and hands the result to the media scanner. The constructor registers
 * on the bus; detach unregisters and nulls the view.
 */
package com.belratro.wado.presenter2;

import android.content.Context;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Closeables;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.request.RequestResultEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.file.WebpUtil;
import com.belratro.wado.common.image.FileDownloader;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TopicImageSizeCallback;
import com.belratro.wado.listener2.TopicReplyCallback;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.interaction.BiuDetailRepository;
import com.belratro.wado.model.interaction.BiuDetailRepositoryImpl;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.LaunchPkJobBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.models.TopicReplyBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.ApiConstants;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.publish.PhotoEditBuilder;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.Subscriber;

/**
 * BiuBean Detail Presenter
 */
public class TopicDetailPresenterImpl implements TopicDetailPresenter,
    TopicImageSizeCallback {
  static final String TAG = TopicDetailPresenterImpl.class.getSimpleName();
  /**
   * Set by loadTopic; matches type 10 results and selects which cached PK jobs belong to this
   * screen.
   */
  private long biuId;

  private BiuDetailRepository repository;
  /**
   * Set by loadReplies and stamped onto the synthetic replies built from PK jobs.
   */
  private long topicId;
  /**
   * Image sizes keyed by reply id; this class only adds to it, so sizes from earlier loads stay.
   */
  private Map<Long, TopicImageSizeBean> imageSizes;
  /**
   * Reply ids still waiting for an image size; the replies are shown once this becomes empty.
   */
  private List<Long> pendingImageIds;

  private TopicReplyCallback view;
  /**
   * Last filtered reply list from a type 1 result, shown when the final image size arrives.
   */
  private List<TopicReplyBean> replies;
  /**
   * PK jobs are injected only once; the flag is set only when the job cache returned a list, so a
   * null cache lets a later load try again.
   */
  private boolean localLoaded = false;

  public TopicDetailPresenterImpl(TopicReplyCallback view) {
    attach(view);
    this.repository = new BiuDetailRepositoryImpl();
    imageSizes = new HashMap<>();
    pendingImageIds = new ArrayList<>();
  }

  @Override public void detach() {
    this.view = null;
    // Otto throws IllegalArgumentException when unregistering an object that is not registered,
    // which happens if detach runs twice, for example after a type 10 result already detached.
    try {
      BusProvider.getMainBus().unregister(this);
    } catch (IllegalArgumentException e) {
      AppLogger.warn(TAG, "", e);
    }
  }

  /**
   * With a non-negative type and positive ids the request goes to repository.deleteReply;
   * otherwise no request is made, and topicId -2 passes type straight to onCountChanged, e.g.
   * approveReply(5, -1, -2) reports 5. The view must be attached in that branch.
   */
  @Override public void approveReply(int type, long replyId, long topicId) {
    if (type >= 0 && replyId > 0 && topicId > 0) {
      repository.deleteReply(type, replyId, topicId);
    } else {
      if (topicId == -2) {
        view.onCountChanged(type);
      }
      view.hideLoading();
    }
  }

  @Override public void loadTopic(long biuId) {
    // Stored before the request so the type 10 answer can be matched against it.
    this.biuId = biuId;
    view.showLoading();

    // load biu detail
    repository.loadBiuDetail(biuId);
  }

  @Override public void loadReplies(long topicId, long cursor) {
    // Cursor must be -1 or positive; 0 is rejected. This asks for 10 replies with result type 1,
    // which goes through filtering and image sizing.
    if (topicId > 0 && cursor >= -1 && cursor != 0) {
      this.topicId = topicId;
      repository.loadTopicReplies(topicId, cursor, 10, 1);
    }
  }

  @Override public void publishReply(long topicId, long replyToId, long senderId, String comment,
      String imageUrl, long audioId, String audioPath) {
    // Ignored without a positive topic and reply-to id; the outcome arrives as a type 9 event.
    if (topicId > 0 && replyToId > 0) {
      repository.replyToTopic3(topicId, replyToId, senderId, comment, imageUrl, audioId, audioPath);
    }
  }

  public void attach(TopicReplyCallback view) {
    this.view = view;
    BusProvider.getMainBus().register(this);
  }

  /**
   * Looks for the user in order: embedded in the biu, BeanCache, the session user when the ids
   * match, and finally a network request whose type 3 answer is shown and cached. A user id of 0
   * or less that is not found locally still goes to loadUserDetails.
   */
  @Override public void showBiuUser(BiuBean biuBean) {
    if (biuBean != null) {
      UserBean biuUser = biuBean.getUserInfo();
      if (biuUser == null) {
        biuUser = BeanCache.getUser(biuBean.getUserInfoId());
      }
      if (biuUser != null) {
        if (view != null) {
          view.showUser(biuUser);
        }
      } else {
        long userId = biuBean.getUserInfoId();
        if (userId > 0 && userId == UserSession.getUserInfo().getUserInfoId()) {
          if (view != null) {
            view.showUser(UserSession.getUserInfo());
          }
        } else {
          repository.loadUserDetails(userId);
        }
      }
    }
  }

  @Override public void shareBiu(BaseFragment fragment, BiuBean biuBean, int[] location) {
    new PhotoEditBuilder(fragment).setBiuBean(biuBean).setAnimStartLocation(location).start();
  }

  /**
   * Empty or null URLs are ignored. The target file is the storage directory path with ".jpg"
   * replaced by the URL's extension, e.g. a URL ending in "a.gif" turns a path ending "x.jpg" into
   * "x.gif"; the URL must contain a dot, because substring(-1) would throw.
   */
  @Override public void saveImage(String url) {
    if (url == null || url.equals("")) {
      return;
    }
    // check dir
    File dir = FileUtil.getStorageDir(1);
    File file = null;
    if (dir != null) {
      file = new File(dir.getPath().replace(".jpg", url.substring(url.lastIndexOf("."))));
    }
    if (file == null) {
      view.showError(WadoApplication.getInstance().getResources().getString(R.string.save_fail));
      return;
    }
    view.hideLoading2();
    // Non-GIF URLs are always downloaded; GIF URLs first try Fresco's memory cache, then its two
    // disk caches.
    boolean isGif = GifUtils.isGifUrl(url);
    if (isGif) {
      // check cache from fresco
      CacheKey key = com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url));
      File cachedImage = null;
      if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(key) != null) {
        AppLogger.verbose(TAG, "got cache image from fresco EncodedMemoryCache, key:" + key.toString());
        CloseableReference<PooledByteBuffer> ref = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getEncodedMemoryCache().get(key);
        if (ref != null) {
          // Bytes are copied out of the pooled buffer into a plain array, so the buffer reference
          // can be closed before the file is written.
          PooledByteBuffer byteBuffer = ref.get();
          byte[] imageArray = new byte[byteBuffer.size()];
          PooledByteBufferInputStream stream = new PooledByteBufferInputStream(byteBuffer);
          try {
            stream.read(imageArray);
          } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
            view.showEmpty();
          } finally {
            Closeables.closeQuietly(stream);
            CloseableReference.closeSafely(ref);
          }
          try {
            OutputStream fos = new FileOutputStream(file);
            try {
              fos.write(imageArray, 0, imageArray.length);
              fos.flush();
              // A ".webp" URL is converted to GIF before saving; other URLs are written as they
              // are and scanned.
              if (url.contains(".webp")) {
                saveWebpAsGif(file, view.getContext());
              } else {
                saveToGallery(file.getPath(), view.getContext());
              }
            } finally {
              fos.close();
            }
            // Returning here skips the disk cache and download; if writing throws, execution
            // continues with cachedImage still null and the image is downloaded instead.
            return;
          } catch (Exception e) {
            view.showEmpty();
            e.printStackTrace();
          }
        } else {
          view.showEmpty();
          AppLogger.verbose(TAG, "can not get cache image from fresco EncodedMemoryCache");
        }
      } else {
        // The main disk cache is checked before the small-image cache; the cast assumes
        // file-backed resources so the cached file can be copied directly.
        if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(key)) {
          BinaryResource resource = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(key);
          if (resource != null) {
            cachedImage = ((FileBinaryResource) resource).getFile();
          }
        } else if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().hasKey(key)) {
          BinaryResource resource = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(key);
          if (resource != null) {
            cachedImage = ((FileBinaryResource) resource).getFile();
          }
        }
      }
      // A failed copy only shows the empty state; a download happens only when no cached file was
      // found.
      if (cachedImage != null) {
        try {
          AppLogger.verbose(TAG, "got image from fresco local cache, key : " + key.toString());
          FileUtil.copyFile(cachedImage.getPath(), file.getPath());
          if (url.contains(".webp")) {
            saveWebpAsGif(file, view.getContext());
          } else {
            saveToGallery(file.getPath(), view.getContext());
          }
        } catch (Exception e) {
          e.printStackTrace();
          view.showEmpty();
        }
      } else {
        downloadImage(url, file, view.getContext());
      }
    } else {
      downloadImage(url, file, view.getContext());
    }
  }

  /**
   * Removes one id, the first key of result, from the pending list, so three image replies need
   * three callbacks before showRepliesWithImages runs. An empty map would make next() throw, and
   * callbacks that arrive after detach are dropped, leaving their id pending.
   */
  @Override public void onSizesLoaded(HashMap<Long, TopicImageSizeBean> result, boolean cacheLoaded) {
    if (view != null && view.isActive()) {
      imageSizes.putAll(result);
      pendingImageIds.remove(result.keySet().iterator().next());
      if (pendingImageIds.size() == 0) {
        view.showRepliesWithImages(replies, imageSizes);
      }
    }
  }

  @Override public boolean hasSameReply(List<TopicReplyBean> items, String content) {
    boolean hasReply = false;
    // A reply counts only if its text matches exactly and its author is the current session user;
    // items must be non-null.
    for (TopicReplyBean reply : items) {
      if (reply.getText() != null && reply.getText().equals(content) && reply.getUserInfoId() == UserSession.getUserInfo()
          .getUserInfoId()) {
        hasReply = true;
        break;
      }
    }
    return hasReply;
  }

  @Override public void deleteReply(long cid) {
    // Asks for the approver list of cid; the answer arrives as a type 2 event and is shown through
    // showApprovers.
    if (cid > 0) {
      repository.loadApproveUsers(cid);
    }
  }

  @Override public void loadRepliesPage(long topicId, long cursor) {
    // Same cursor rule as loadReplies, but asks for 100 replies with result type 11, which are
    // shown as they are, without filtering or image sizes.
    if (topicId > 0 && cursor >= -1 && cursor != 0) {
      repository.loadTopicReplies(topicId, cursor, 100, 11);
    }
  }

  @Override public void cancelReply(long cid) {
    if (cid > 0) {
      // Non-positive ids are ignored; a positive cid is passed to repository.deleteTopic.
      repository.deleteTopic(cid);
    }
  }

  @Subscribe public void onTopicDetailReceive(RequestResultEvent result) {
    // Type 10 is let through even when the view is inactive; other types need an active view.
    if (result != null && view != null && (view.isActive() || result.type == 10)) {
      // dismiss loading when a result arrives
      view.hideLoading();
      // Errors are handled by type: a type 4 bad-session message shows an auth toast, type 9 is
      // handled below, type 10 shows the deleted message and detaches, type 11 is silent, and
      // anything else shows the error message as a toast.
      if (result.error == null) {
        if (result.type == 1) {
          // load biu topics
          replies = attachLaunchPkJobs(filterValidReplies(result.replies));
          loadImageSizes(replies);
        } else if (result.type == 2) {
          view.showApprovers(result.approveUser);
        } else if (result.type == 3) {
          // Only a user with a positive id is shown and cached, so later showBiuUser calls find it
          // in BeanCache.
          if (result.user != null && result.user.getUserInfoId() > 0) {
            view.showUser(result.user);
            BeanCache.putUser(result.user.getUserInfoId(), result.user);
          }
        } else if (result.type == 4) {
          view.onCountChanged(result.count);
        } else if (result.type == 8) {
          view.removeReply(result.userInfoId);
        } else if (result.type == 9) {
          // A returned reply without a positive id is treated as a failed send.
          if (result.reply != null && result.reply.getReplyId() > 0L) {
            view.addReply(result.reply);
          } else {
            view.showToast(
                WadoApplication.getInstance().getResources().getString(R.string.send_fail));
          }
        } else if (result.type == 10) {
          // The biu is acted on only when the view is inactive. State 1 shows it and keeps the
          // subscription; states 2 and 3 show their messages, a missing biu or an id below 1 shows
          // the deleted message, and any other state detaches without a message.
          if (result.biu == null || result.biu.getBiuId() == biuId) {
            if (!view.isActive()) {
              if (result.biu != null && result.biu.getBiuId() >= 1) {
                if (result.biu.getState() == 2) {
                  view.showError(WadoApplication.getInstance().getString(R.string.biu_off_shelf));
                } else if (result.biu.getState() == 3) {
                  view.showError(WadoApplication.getInstance().getString(R.string.biu_invisible));
                } else if (result.biu.getState() == 1) {
                  view.showBiu(result.biu);
                  return;
                }
              } else {
                view.showError(WadoApplication.getInstance().getString(R.string.biu_deleted));
              }
              detach();
            }
          }
        } else if (result.type == 11) {
          view.showReplies(result.replies);
        }
      } else {
        // handle error
        if (result.type == 4 && result.error.getMessage()
            .equals(WadoApplication.getInstance().getResources().getString(R.string.bad_session))) {
          // show toast if auth failed
          view.showToast(WadoApplication.getInstance().getResources().getString(R.string.action_auth_fail));
        } else if (result.type == 9) {
          // For this publish error, if validateContent rejects the text in chatId, a local
          // placeholder reply with id -2 is built from the session user and added; otherwise the
          // error text is shown.
          if (result.error.getMessage()
              .equals(WadoApplication.getInstance().getString(R.string.biu_hint_deleted_in_publish))) {
            if (!view.validateContent(result.chatId)) {
              TopicReplyBean bean = new TopicReplyBean();
              bean.setText(result.chatId);
              bean.setUserName(UserSession.getUserInfo().getUserName());
              bean.setUserInfoId(UserSession.getUserInfo().getUserInfoId());
              bean.setUserInfo(UserSession.getUserInfo());
              bean.setTopicId(result.topicId);
              bean.setReplyId(-2);
              view.addReply(bean);
            } else {
              view.showError(result.error.getMessage());
            }
          } else {
            view.showToast(WadoApplication.getInstance().getResources().getString(R.string.send_fail));
          }
        } else if (result.type == 10) {
          // show error if load BiuBean failed
          view.showError(WadoApplication.getInstance().getString(R.string.biu_deleted));
          detach();
        } else {
          // show toast for other errors
          if (result.type != 11) {
            if (result.type == 1) {
              view.showToast(result.error.getMessage());
            } else {
              view.showToast(result.error.getMessage());
            }
          }
        }
      }
    } else {
      // A type 1 result that arrives while the view is inactive only switches on the second
      // loading indicator.
      if (view != null && result != null && result.type == 1) {
        view.showLoading2();
      }
    }
  }

  /**
   * The first pass records every pending id before any size request starts, so a callback that
   * answers at once cannot empty the list and show the replies too early. Only non-empty URLs
   * containing ApiConstants.imageUrl qualify; PK job replies use file URLs, and their sizes were
   * already stored.
   */
  private void loadImageSizes(List<TopicReplyBean> replies) {
    int topicCount = 0;
    for (TopicReplyBean item : replies) {
      if (item.getImageUrl() != null && !item.getImageUrl().equals("") && item.getImageUrl().contains(ApiConstants.imageUrl)) {
        pendingImageIds.add(item.getReplyId());
        topicCount++;
      }
    }
    int checkedCount = 0;
    for (TopicReplyBean item : replies) {
      if (item.getImageUrl() != null && !item.getImageUrl().equals("") && item.getImageUrl().contains(ApiConstants.imageUrl)) {
        ConstellationUtils.loadImageSize(item.getReplyId(), item.getImageUrl(), false, this);
        checkedCount++;
      }
      // Stops after the last qualifying reply; with no qualifying replies the loop ends on its
      // first item and the list is shown right away below.
      if (checkedCount >= topicCount) {
        break;
      }
    }
    if (topicCount == 0) {
      view.showRepliesWithImages(this.replies, imageSizes);
    }
  }

  /**
   * Removes invalid entries in place from the event's list; stepping i back re-checks the element
   * that shifted into the removed slot, e.g. [null, A] removes index 0 and then checks A at index
   * 0. A null list is returned as null.
   */
  private List<TopicReplyBean> filterValidReplies(List<TopicReplyBean> replies) {
    if (replies != null) {
      for (int i = 0; i < replies.size(); i++) {
        if (replies.get(i) == null || replies.get(i).getReplyId() <= 0 || replies.get(i).getTopicId() <= 0
            || replies.get(i).getUserInfo() == null) {
          replies.remove(i);
          i--;
        }
      }
    }
    return replies;
  }

  /**
   * Each cached job for this biu becomes a synthetic reply with status 2, no likes, the job id as
   * reply id and a file URL to the upload, plus a size entry from the job's bitmap. Inserting at
   * index 0 reverses the job order: jobs A, B end up as B, A, followed by the server replies.
   */
  private List<TopicReplyBean> attachLaunchPkJobs(List<TopicReplyBean> replies) {
    if (!localLoaded) {
      if (replies == null) {
        replies = new ArrayList<>();
      }
      List<LaunchPkJobBean> jobBeanList = BeanCache.getPkJobs();
      if (jobBeanList != null) {
        for (LaunchPkJobBean jobBean : jobBeanList) {
          if (jobBean != null && jobBean.biuId == biuId) {
            TopicReplyBean topicReplyBean = new TopicReplyBean();
            topicReplyBean.setReplyId(jobBean.id);
            topicReplyBean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            topicReplyBean.setImageUrl("file://" + jobBean.uploadFilePath);
            topicReplyBean.setStatu(2);
            topicReplyBean.setLiked(0);
            topicReplyBean.setLikes(0);
            topicReplyBean.setUserInfoId(jobBean.userId);
            topicReplyBean.setTopicId(topicId);
            topicReplyBean.setLaunchPkJobBean(jobBean);
            topicReplyBean.setUserName(jobBean.userName);
            replies.add(0, topicReplyBean);
            // add image size
            TopicImageSizeBean doll = new TopicImageSizeBean();
            doll.setBiuId(topicReplyBean.getReplyId());
            doll.setImageHeight(jobBean.bitmapHeight);
            doll.setImageWidth(jobBean.bitmapWidth);
            imageSizes.put(topicReplyBean.getReplyId(), doll);
          }
        }
        localLoaded = true;
      }
    }
    return replies;
  }

  /**
   * The success text and path go through showError; the NullPointerException is caught for a view
   * that has been detached.
   */
  private void saveToGallery(String path, Context context) {
    try {
      view.showError(WadoApplication.getInstance().getResources().getString(R.string.save_success) + path);
      ImagePicker.scanMediaFile(path, context);
      view.showEmpty();
    } catch (NullPointerException e) {
      // ignored when the view is gone
    }
  }

  /**
   * Runs for non-GIF URLs and for GIFs found in no cache; a URL containing "_ANIMATED" is kept
   * animated through saveWebpAsGif, and any other URL is converted to a static PNG.
   */
  private void downloadImage(String url, File file, Context context) {
    final String tag = url;
    final File targetFile = file;
    final Context viewContext = context;
    FileDownloader downloader = new FileDownloader(url, file.getPath(), new Callback<Boolean>() {
      @Override public void success(Boolean result, Response response) {
        if (tag.contains("_ANIMATED")) {
          saveWebpAsGif(targetFile, viewContext);
        } else {
          saveWebpAsStatic(targetFile, viewContext);
        }
      }

      @Override public void failure(RetrofitError error) {
        showSaveError();
      }
    });
    downloader.execute();
  }

  /**
   * Package-private so the anonymous callbacks can call it; a detached view causes a
   * NullPointerException, which is logged.
   */
  final void showSaveError() {
    try {
      view.showEmpty();
      view.showError(WadoApplication.getInstance().getResources().getString(R.string.save_fail));
    } catch (NullPointerException e) {
      AppLogger.warn(TAG, "", e);
    }
  }

  /**
   * Conversion runs on the IO scheduler and results are delivered on the main thread; onNext
   * passes the new file path to the gallery, onCompleted deletes the downloaded source, and
   * onError only shows the failure.
   */
  private void saveWebpAsStatic(final File file, final Context context) {
    WebpUtil.webpToPng(file.getPath()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
      @Override public void onCompleted() {
        ConstellationUtils.deleteFileIfExists(file.getPath());
      }

      @Override public void onError(Throwable e) {
        showSaveError();
      }

      @Override public void onNext(String result) {
        saveToGallery(result, context);
      }
    });
  }

  /**
   * Same flow as saveWebpAsStatic, but through scaleToFit; the elapsed milliseconds since the call
   * are logged once the result is saved.
   */
  private void saveWebpAsGif(final File file, final Context context) {
    final long start = System.currentTimeMillis();
    WebpUtil.scaleToFit(file.getPath()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
      @Override public void onCompleted() {
        ConstellationUtils.deleteFileIfExists(file.getPath());
      }

      @Override public void onError(Throwable e) {
        showSaveError();
      }

      @Override public void onNext(String result) {
        saveToGallery(result, context);
        AppLogger.error(TAG, "save webp2gif time: " + (System.currentTimeMillis() - start));
      }
    });
  }
}
