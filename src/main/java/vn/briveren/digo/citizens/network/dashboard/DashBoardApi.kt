/*
 * Retrofit calls for the dashboard: the tags of a category, the hot articles and the list of
 * provinces.
 */
package vn.briveren.digo.citizens.network.dashboard

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.model.dashboard.ListTag
import vn.briveren.digo.citizens.model.dashboard.Province

interface DashBoardApi {
    /**
     * Unlike AppApi.getTagByCategoryId, this sends no language or page and parses the answer as
     * ListTag.
     */
    @GET("ba/tag")
    fun getListTags(@Query("category-id") categoryId: String): Single<ListTag>

    @GET("ne/article/hot")
    fun getListArticleHot(): Single<PageableResponse<ArticleHot>>

    /**
     * The provinces the app serves, in display order.
     */
    @GET("ba/province")
    fun getListProvinces(): Single<List<Province>>
}
