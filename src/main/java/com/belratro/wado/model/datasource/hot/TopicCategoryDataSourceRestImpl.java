/*
 * Sends topic-list, category-detail, collect and uncollect requests through Retrofit services
 * built by RestHelper, and reports each outcome by posting an event on the main bus instead of
 * returning a value. Every method returns as soon as its request is started. The anonymous
 * callbacks capture the final parameters, so each posted event carries back the type, page index,
 * category or biu id the caller asked for. List and category loads post TopicCategory events, and
 * collect and uncollect calls post SquareRecommendData events.
 */
package com.belratro.wado.model.datasource.hot;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.hot.TopicCategory;
import com.belratro.wado.common.Bus.data.square.SquareRecommendData;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.LastestWorkBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CancelCollectionsBiuService;
import com.belratro.wado.model.rest.service.CollectionsBiuService;
import com.belratro.wado.model.rest.service.GetCategoryDetailsService;
import com.belratro.wado.model.rest.service.GetChoicenessTopicList;
import com.belratro.wado.model.rest.service.GetLatestBiuService;
import com.belratro.wado.model.rest.service.SearchBiuByHot;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicCategoryDataSourceRestImpl implements TopicCategoryDataSource {

    /**
     * Picks one of three list endpoints by type and sends the same attribute lists to each. Any
     * other type value sends no request and posts no event, so a subscriber waiting for a reply
     * gets nothing.
     */
    @Override
    public void loadTopicCategory(final long pageIdx,  int pageMax,  int seqNo,  String category1,  String category2,  String category3,  String timestamp,  final String category, final int type) {
        // type 3: choiceness list, type 1: latest list (paged by start biu id), type 2: list sorted by hotness
        if(type == 3) {
            // The choiceness request pages by index; pageMax is widened to long before formatting,
            // which gives the same text as the int would, e.g. 20 gives "20".
            Map<String,String> options = new HashMap<>();
            options.put( "category" , category );
            options.put( "pageIdx" , Long.toString(pageIdx) );
            options.put( "pageMax" , Long.toString(pageMax) );
            options.put( "timestamp" , timestamp );
            // The Attrs entries are comma-separated field-name lists, and repliesPageMax is sent
            // as "4". All three branches send identical lists, so keep them in step when editing
            // one.
            options.put("biuAttrs","biuId,createTime,collections,collected,categories,city,address,shareCount");
            options.put("topicAttrs","replies,imageUrl,text,createTime");
            options.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip");
            options.put("topicReplyAttrs","userName,text,replyUserName");
            options.put("repliesPageMax","4");
            RestHelper.createService(GetChoicenessTopicList.class).get(
                    options,
                    new Callback<LastestWorkBean>() {
                        @Override
                        public void success(LastestWorkBean lastestWorkBean, Response response) {
                            // A null bean, a null list and an empty list all post the same event
                            // with a null list and no error, so subscribers cannot tell these
                            // cases apart.
                            if (lastestWorkBean != null && lastestWorkBean.getList() != null && lastestWorkBean.getList().size() != 0) {
                                BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, lastestWorkBean.getList(), category, null));
                            } else {
                                BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, null, category, null));
                            }
                        }
                        @Override
                        public void failure(RetrofitError error) {
                            // Any RetrofitError (network, conversion or HTTP) posts a null list
                            // together with the error, which is how subscribers tell a failure
                            // from an empty page.
                            BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, null, category, error));
                        }
                    }
            );
        } else if(type == 1) {
            Map<String,String> options = new HashMap<>();
            // The latest list pages by id rather than by index. A positive pageIdx is sent as
            // startBiuId, e.g. 1057 gives startBiuId=1057, while 0 or a negative value leaves the
            // key out. The event still reports pageIdx as passed.
            if(pageIdx>0){
                options.put("startBiuId",Long.toString(pageIdx));
            }
            options.put("pageMax",Integer.toString(pageMax));
            options.put("timestamp",timestamp);
            options.put("category",category);
            options.put("biuAttrs","biuId,createTime,collections,collected,categories,city,address,shareCount");
            options.put("topicAttrs","replies,imageUrl,text,createTime");
            options.put("userAttrs","avatarUrl,userName,userInfoId,isFollowing,vip");
            options.put("topicReplyAttrs","userName,text,replyUserName");
            options.put("repliesPageMax","4");
            RestHelper.createService(GetLatestBiuService.class).get(
                    options,
                    new Callback<LastestWorkBean>() {
                        @Override
                        public void success(LastestWorkBean lastestWorkBean, Response response) {
                            if (lastestWorkBean != null && lastestWorkBean.getList() != null && lastestWorkBean.getList().size() != 0) {
                                BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, lastestWorkBean.getList(), category, null));
                            } else {
                                BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, null, category, null));
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, null, category, error));
                        }
                    }
            );
        }
        else if(type == 2)
        {
            // The hot list pages by index like the choiceness branch but goes through the search
            // call of SearchBiuByHot.
            Map<String,String> options = new HashMap<>();
            options.put( "category" , category );
            options.put("pageIdx",String.valueOf(pageIdx));
            options.put("pageMax",String.valueOf(pageMax));
            options.put("timestamp",timestamp);
            options.put("biuAttrs","biuId,createTime,collections,collected,categories,city,address,shareCount");
            options.put("topicAttrs","replies,imageUrl,text,createTime");
            options.put("userAttrs", "avatarUrl,userName,userInfoId,isFollowing,vip");
            options.put("topicReplyAttrs","userName,text,replyUserName");
            options.put("repliesPageMax","4");

            RestHelper.createService(SearchBiuByHot.class).search(options,new Callback<LastestWorkBean>() {
                @Override
                public void success(LastestWorkBean lastestWorkBean, Response response) {
                    if (lastestWorkBean != null && lastestWorkBean.getList() != null && lastestWorkBean.getList().size() != 0) {
                        BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, lastestWorkBean.getList(), category, null));
                    } else {
                        BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, null, category, null));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    BusProvider.getMainBus().post(new TopicCategory(type, pageIdx, null, category, error));
                }
            });
        }
    }

    @Override
    public void loadTopicsByCategory(final long biuId,final int food, final String position) {
      // Sends a collect request for biuId as the current user. getUserInfo must return a user, or
      // this line throws NullPointerException before any request is made.
      long userId = GlobalUserInfo.getUserInfo().getUserInfoId();
        HashMap<String, String> object = new HashMap<>();
        object.put("biuId",biuId + "");
        RestHelper.createService(CollectionsBiuService.class).collections(userId,object,new Callback<java.lang.Object>() {

            @Override
            public void success(Object o, Response response) {
                // Success posts "approve" with food, biuId and position echoed back; the response
                // body is ignored.
                BusProvider.getMainBus().post(new SquareRecommendData("approve", food, biuId, position));
            }

            @Override
            public void failure(RetrofitError e) {
                // Failure posts only the error and position, so subscribers can match the failure
                // by position alone.
                BusProvider.getMainBus().post(new SquareRecommendData(e, position));
            }
        });
    }

    /**
     * Fetches one category's details with attrs set to "all". It posts the bean, or null plus the
     * error on failure, in a TopicCategory built from type and category. A null bean on success is
     * posted as it is.
     */
    @Override
    public void loadTopicCategoryByCity(final String category, final  int type) {
        HashMap<String, String>attrs = new HashMap<>();
        attrs.put("attrs","all");
        RestHelper.createService(GetCategoryDetailsService.class).getCategory(category, attrs, new Callback<CategoryBean>() {
            @Override
            public void success(CategoryBean categoryBean, Response response) {
                BusProvider.getMainBus().post(new TopicCategory(type,category,categoryBean,null));
            }

            @Override
            public void failure(RetrofitError error) {
                BusProvider.getMainBus().post(new TopicCategory(type,category,null,error));
            }
        });
    }

    @Override
    public void loadTopicsPage(final long biuId,final int fold, final String categoryId) {
        // Sends a cancel-collection request for biuId as the current user, with the same need for
        // GlobalUserInfo to hold a user as the collect call.
        long userId = GlobalUserInfo.getUserInfo().getUserInfoId();
        RestHelper.createService(CancelCollectionsBiuService.class).cancelCollections(userId, biuId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                // Success posts "cancel_approve" with fold and biuId. categoryId takes the place
                // that position has in the collect call.
                BusProvider.getMainBus().post(new SquareRecommendData("cancel_approve", fold, biuId, categoryId));
            }

            @Override
            public void failure(RetrofitError e) {
                BusProvider.getMainBus().post(new SquareRecommendData(e,categoryId));
            }
        });
    }
}
