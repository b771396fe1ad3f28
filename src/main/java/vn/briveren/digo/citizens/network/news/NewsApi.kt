/*
 * Retrofit calls that read articles, categories and notifications, and that record what a viewer
 * has read or reacted to. The read calls return pages or details. The PUT calls send the viewer id
 * and type as query parameters and answer with AffectedRows.
 */
package vn.briveren.digo.citizens.network.news

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import vn.briveren.digo.citizens.model.common.AffectedRows
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.model.news.Category
import vn.briveren.digo.citizens.model.news.CategoryLoadMore
import vn.briveren.digo.citizens.model.news.CategoryS
import vn.briveren.digo.citizens.model.news.DetailNews
import vn.briveren.digo.citizens.model.news.DetailNotify
import vn.briveren.digo.citizens.model.news.Notification
import vn.briveren.digo.citizens.model.news.UnReadCount

/**
 * Articles, their categories and notifications. The viewer is CitizensApp.viewerId with
 * viewerType 1 for a signed-in user and 0 for a guest device. Pages are numbered from 0.
 */
interface NewsApi {
    @get:GET("ne/article/hot")
    val listArticleHot: Single<PageableResponse<ArticleHot>>

    /**
     * Newest first.
     */
    @GET("ne/article")
    fun getListArticleNew(@Query("page") page: Int = 0): Single<PageableResponse<ArticleHot>>

    /**
     * Same path and parameters as getListByCategoryId1; only the model the body is parsed into
     * differs.
     */
    @GET("ne/article")
    fun getListByCategoryId(
        @Query("category-id") categoryId: String,
        @Query("page") page: Int
    ): Single<Category>

    @GET("ne/article")
    fun getListByCategoryId1(
        @Query("category-id") categoryId: String,
        @Query("page") page: Int
    ): Single<CategoryLoadMore>

    /**
     * reaction in the answer is this viewer's own (1 liked, 0 not).
     */
    @GET("ne/article/{id}")
    fun getDetailArticleWebPage(
        @Path("id") id: String,
        @Query("viewer-id") viewerId: String,
        @Query("viewer-type") viewerType: Int
    ): Single<DetailNews>

    @PUT("ne/article/{id}/read")
    fun updateReadArticle(
        @Path("id") id: String,
        @Query("viewer-id") viewerId: String,
        @Query("viewer-type") viewerType: Int
    ): Single<AffectedRows>

    /**
     * reaction goes in the query beside the viewer, and getDetailArticleWebPage returns this
     * viewer's reaction.
     */
    @PUT("ne/article/{id}/reaction")
    fun updateReactionArticle(
        @Path("id") id: String,
        @Query("viewer-id") viewerId: String,
        @Query("reaction") reaction: Int,
        @Query("viewer-type") viewerType: Int
    ): Single<AffectedRows>

    /**
     * Same path as getCategory, but without a page query.
     */
    @get:GET("ne/category")
    val listCategory: Single<CategoryS>

    @GET("ne/category")
    fun getCategory(@Query("page") page: Int): Single<CategoryS>

    /**
     * viewed in each row is 1 when this viewer has read it.
     */
    @GET("ne/notification")
    fun getListNotification(
        @Query("page") page: Int,
        @Query("viewer-id") viewerId: String
    ): Single<PageableResponse<Notification>>

    @GET("ne/notification/{id}")
    fun getDetailNotify(@Path("id") id: String): Single<DetailNotify>

    /**
     * Besides the viewer, the notification's publishedDate is sent as a query value.
     */
    @PUT("ne/notification/{id}/read")
    fun updateReadNotification(
        @Path("id") id: String,
        @Query("viewer-id") viewerId: String,
        @Query("viewer-type") viewerType: Int,
        @Query("published-date") publishedDate: String
    ): Single<AffectedRows>

    /**
     * Counts the unread notifications for the given viewer id and type together.
     */
    @GET("ne/notification/unread-count")
    fun getUnreadCount(
        @Query("viewer-id") viewerId: String,
        @Query("viewer-type") viewerType: Int
    ): Single<UnReadCount>
}
