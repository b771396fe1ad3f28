/*
 * Supplies two paged lists from the petition API to observers: tags, built once when the view
 * model is created, and petitions, built only when initPetitionsLiveData is called. Each list
 * comes from a DataSource.Factory whose create() builds a fresh data source. Every data source
 * shares the view model's compositeDisposable and apiService. On failure, each data source writes
 * a fixed key into errorMessages. Tag selections made through addTagId go into tagIds, the same
 * list object handed to each petition data source when it is created, so calling
 * initPetitionsLiveData after changing the selection gives a list built with the current tags.
 */
package vn.briveren.digo.citizens.module.petition.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.petition.PetitionList
import vn.briveren.digo.citizens.model.petition.Tag
import vn.briveren.digo.citizens.module.petition.repositories.PetitionDataSource
import vn.briveren.digo.citizens.module.petition.repositories.TagDataSource

class PetitionListViewModel : BaseViewModel() {
    /**
     * Stays uninitialized until initPetitionsLiveData runs, so petitions throws if it is called
     * first.
     */
    private lateinit var petitionsLiveData: LiveData<PagedList<PetitionList>>
    private var tagLiveData: LiveData<PagedList<Tag>>

    /**
     * Keys written to errorMessages, so observers can tell a petition load failure from a tag load
     * failure.
     */
    companion object {
        const val errorPetition = "error_petition"
        val errorTag = "error_tag"
    }

    /**
     * Holds the selected tag ids in order; selecting the same id twice stores it twice, while one
     * deselect removes only its first occurrence.
     */
    private var tagIds = arrayListOf<String>()
    private var apiService = getApiService(Constant.domainPetition)

    val petitions: LiveData<PagedList<PetitionList>> get() = petitionsLiveData

    val tags: LiveData<PagedList<Tag>> get() = tagLiveData

    init {
        tagLiveData = initializedTagPagedListBuilder(getPageListConfig()).build()
    }

    /**
     * Each call replaces the LiveData with a new one, so observers must subscribe again through
     * petitions to see the new list.
     */
    fun initPetitionsLiveData() {
        petitionsLiveData = initializedPagedListBuilder(getPageListConfig()).build()
    }


    /**
     * Both lists load 15 items per page, and with placeholders off a PagedList's size counts only
     * the items loaded so far.
     */
    private fun getPageListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setPageSize(15)
            .setEnablePlaceholders(false)
            .build()
    }


    private fun initializedTagPagedListBuilder(config: PagedList.Config): LivePagedListBuilder<String, Tag> {

        val dataSourceFactory = object : DataSource.Factory<String, Tag>() {
            override fun create(): DataSource<String, Tag> {
                return TagDataSource(
                    compositeDisposable,
                    apiService,
                    onErrorTag = {
                        errorMessages.value = errorTag
                    }
                )
            }
        }
        return LivePagedListBuilder(dataSourceFactory, config)
    }

    private fun initializedPagedListBuilder(config: PagedList.Config): LivePagedListBuilder<String, PetitionList> {

        val dataSourceFactory = object : DataSource.Factory<String, PetitionList>() {
            override fun create(): DataSource<String, PetitionList> {
                return PetitionDataSource(
                    compositeDisposable,
                    apiService,
                    tagIds,
                    onErrorPetition = {
                        errorMessages.value = errorPetition
                    }
                )
            }
        }
        return LivePagedListBuilder(dataSourceFactory, config)
    }


    fun addTagId(id: String, selected: Boolean) {
        if (selected) tagIds.add(id) else tagIds.remove(id)
    }


}
