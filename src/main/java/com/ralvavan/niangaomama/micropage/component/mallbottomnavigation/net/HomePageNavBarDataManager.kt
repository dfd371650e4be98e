/*
 * Loads goods for a micro-page bottom navigation bar by chaining up to three server sources: an
 * algorithm feed, a table-based supplement and a recommendation list. The results are merged into
 * a MixGoodsData that is handed to a callback on the main thread. One manager per key is kept in a
 * companion map, and its fields carry paging state (page numbers, data and table cursors,
 * last-page flags, running count) from one call to the next. handlerRequest cancels the previous
 * subscription and bumps a serial number under a lock, then runs three flatMap stages that each
 * return an empty stream once a newer request has started. microPageId must be set before any
 * network call, because the request builders dereference it with !!.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net

import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.constant.NgmmConstant
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommend1Req
import com.dorrotor.base_lib.net.goods.GoodsDataBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.SmallestAgeBean
import com.dorrotor.base_lib.net.req.NavBarMakeUpGoodsReq
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 导航栏商品数据合并请求：
 *  先请求ALGO数据，ALGO数据不足时用库表数据补充，
 *  数据仍不足时使用推荐数据。
 */
class HomePageNavBarDataManager {

    //微页面id
    var microPageId: Long? = null

    /**
     * Month age and tab of the last successful delivery; initParameters compares against these to
     * decide whether paging restarts.
     */
    var lastMonth = ""
    var lastTabId = 0L
    /**
     * Copied from each delivered bean; once both are true, the next request skips straight to
     * recommendations.
     */
    var algoLastPage = false
    var dbLastPage = false
    /**
     * Page counters start at 1 and advance only in onNext, one for algorithm requests and one for
     * table requests.
     */
    var pageNumAlgo = 1
    var pageNumDb = 1
    /**
     * Cursors echoed back by the server and sent again with the next page request.
     */
    var lastDataIndex = 0
    var lastTableIndex = 0
    /**
     * Running total of typeGoods items delivered for the current month and tab.
     */
    var lastCount = 0
    var mixDataBea = MixGoodsData("", 0)
    /**
     * Per-request flags reset by initParams; onNext uses them to decide where the result is stored
     * and which page counter advances.
     */
    var hasRecommand = false
    var requestAlgo = false
    var requestDb = false
    var requestAgainDb = false
    /**
     * Page-size threshold below which a result counts as too short and triggers a table supplement
     * or recommendations.
     */
    var requestOnceMin = 10
    var allowedOnce = false

    /**
     * Response code that handleResultOnSourceThread accepts as data but marks as exhausting both
     * sources, which steers the later stages to recommendations.
     */
    val recommandCode = 21000001

    companion object {
        var homePageNavBarDataManager: HomePageNavBarDataManager? = null

        //已加载数量小于此数值时，才会请求推荐数据
        val numberToRequestRecommand = Int.MAX_VALUE

        /**
         * Managers keyed by a caller-supplied hash string; nothing in this class removes entries.
         */
        var dataManagerMap = HashMap<String, HomePageNavBarDataManager>()

        /**
         * Returns the manager stored for the key, creating one on first use; it also overwrites
         * the shared homePageNavBarDataManager field with whichever instance was looked up last.
         */
        fun getInstance(adapterHashCode: String): HomePageNavBarDataManager {
            homePageNavBarDataManager = dataManagerMap.get(adapterHashCode)
            if (homePageNavBarDataManager == null) {
                homePageNavBarDataManager = HomePageNavBarDataManager()
                dataManagerMap[adapterHashCode] = homePageNavBarDataManager!!
            }
            return homePageNavBarDataManager!!
        }

        /**
         * Returns [lastMonth, tab id], where the tab part stays "0" unless lastTabId matches an id
         * in navBarBean.list. For example, lastMonth "6" with lastTabId 12 present in the list
         * gives ["6","12"]. initParameters("", 0) then resets paging because "" differs from "6",
         * so the next load starts again from page 1.
         */
        fun getLastRequestInfo(fragmentHashCode: String, navBarBean: MicroNavBarBean): Array<String> {
            var infoList = arrayOf("", "0")
            val instance = getInstance(fragmentHashCode)
            infoList[0] = instance.lastMonth
            navBarBean.list?.forEach {
                if (it != null && instance.lastTabId == it.id) {
                    infoList[1] = it.id.toString()
                }
            }
            if (infoList[0] != "" && infoList[1] != "0") {
                //上次请求的月龄和tab都有效时，重置分页参数
                instance.initParameters("", 0)
            }
            return infoList
        }
    }
    /**
     * Current subscription, kept so that the next handlerRequest can cancel it.
     */
    var disposable: Disposable? = null
    /**
     * Incremented per request; each stage compares its captured value with this to drop results of
     * a superseded request.
     */
    private var requestSerial = 0

    /**
     * 按指定月龄加载导航栏商品数据
     */
    fun loadNavBarData(monthAge1: String, tabId: Long, updateGoods: (MixGoodsData) -> Unit) {
        // Wraps the given month age in a SmallestAgeBean, so the pipeline skips the server age
        // lookup and the age callback does nothing.
        val needUpdateAge = false
        handlerRequest(Observable.just(SmallestAgeBean().apply { this.monthAge = monthAge1 }), monthAge1, tabId, needUpdateAge,
            { age -> }, { mixDataBean -> updateGoods(mixDataBean) })
    }

    /**
     * 请求主页最小月龄
     */
    fun getSmallestAge(tabId: Long, needUpdateAge: Boolean, updateAge: (String) -> Unit, updateGoods: (MixGoodsData) -> Unit) {
        // Starts the pipeline from the server's smallest-age call; updateAge receives the resolved
        // month only when needUpdateAge is true.
        handlerRequest(ServiceFactory.getServiceFactory().babyInfoService.getSmallestAge(VoidReq())
                .compose(RxHelper.handleResultOnSourceThread()), "", tabId, needUpdateAge,
            { age -> updateAge(age) }, { mixDataBean -> updateGoods(mixDataBean) })
    }

    /**
     * Resets only the per-request flags and the merged result; paging state is left to
     * initParameters.
     */
    private fun initParams(monthAge: String, tabId: Long) {
        mixDataBea = MixGoodsData(monthAge, tabId)
        hasRecommand = false
        requestAlgo = false
        requestDb = false
        requestAgainDb = false
    }

    /**
     * 全部由此处发送请求和处理数据
     */
    private fun handlerRequest(observable: Observable<SmallestAgeBean>, monthAge: String, tabId: Long, needUpdateAge: Boolean,
                               updateAge: (String) -> Unit, updateGoods: (MixGoodsData) -> Unit) {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        // Reset and serial bump happen under the same lock the stages take, so a stage never sees
        // half-reset flags.
        val serial = synchronized(this) {
            initParams(monthAge, tabId)
            ++requestSerial
        }

        observable.subscribeOn(Schedulers.io())
                .flatMap { smallBean -> synchronized(this) {
                    if (serial != requestSerial) return@flatMap Observable.empty<GoodsDataBean>()
                    var flatMapObservable: Observable<GoodsDataBean>? = null
                    // If monthAge is null, flatMapObservable stays null and the !! below throws,
                    // which reaches onError and delivers the current mix unchanged.
                    smallBean.monthAge?.let {
                        mixDataBea.currentMonth = it
                        initParameters(mixDataBea.currentMonth, tabId)
                        // Source order: the algorithm feed until its last page, then the table
                        // supplement, then recommendations.
                        when {
                            !algoLastPage -> {
                                //ALGO
                                requestAlgo = true
                                flatMapObservable = getNavBarDataObservable(
                                        mixDataBea.currentMonth, tabId, lastDataIndex, pageNumAlgo, lastTableIndex)
                            }
                            !dbLastPage -> {
                                //DB补充数据
                                requestDb = true
                                flatMapObservable = getAdditionalNavBarDataObservable(
                                        mixDataBea.currentMonth, tabId, lastDataIndex, pageNumDb, lastTableIndex)
                            }
                            lastCount < numberToRequestRecommand -> {
                                //准备好推荐商品
                                hasRecommand = true
                                flatMapObservable = getRecommendNavBarDataObservable()
                            }
                            else -> {
                                //如果不满足上面条件，由下面的判定条件统一处理
                                flatMapObservable = Observable.just(GoodsDataBean())
                            }
                        }
                    }
                    flatMapObservable!!
                }}.flatMap flatMap@{flatmapBea-> synchronized(this) {
                    if (serial != requestSerial) return@flatMap Observable.empty<GoodsDataBean>()
                    // When an algorithm page is the last one and short while the table still has
                    // data, it is cached in typeGoods and a table page is fetched using the
                    // cursors that page returned. For example, 4 algorithm items with algoLastPage
                    // true and dbLastPage false gives 4 < 10, so a table request follows at
                    // pageNumDb.
                    if(!hasRecommand &&
                            requestAlgo &&
                            flatmapBea.algoLastPage &&
                            !flatmapBea.dbLastPage &&
                            (flatmapBea.dataList?.size ?: 0) < requestOnceMin){
                            //加入库表补充
                            //缓存ALGO数据，然后补充库表数据
                            requestAgainDb = true
                            lastDataIndex = flatmapBea.dataIndex
                            lastTableIndex = flatmapBea.tableIndex
                            mixDataBea.typeGoods = flatmapBea
                            return@flatMap getAdditionalNavBarDataObservable( mixDataBea.currentMonth, tabId, lastDataIndex, pageNumDb, lastTableIndex)
                    }

                    // Because && binds tighter than ||, this branch is taken when the page has at
                    // most 10 items, the algorithm feed is exhausted and either the table is
                    // exhausted or the page is empty, or whenever the code is recommandCode. For
                    // example, a 7-item table page with both flags set keeps those 7 items as
                    // typeGoods and fetches recommendations.
                    if( !hasRecommand && ((flatmapBea.dataList?.size ?: 0) <= requestOnceMin &&
                            lastCount < numberToRequestRecommand && flatmapBea.algoLastPage &&
                            (flatmapBea.dbLastPage || (flatmapBea.dataList?.size ?: 0) == 0) ||
                            flatmapBea.code == recommandCode)){
                        //补充推荐数据
                        hasRecommand = true
                        // A recommandCode response serves only as a marker and is not stored as
                        // type goods.
                        if (flatmapBea.code != recommandCode) {
                            mixDataBea.typeGoods = flatmapBea
                        }
                        return@flatMap getRecommendNavBarDataObservable()
                    }
                    return@flatMap Observable.just(flatmapBea)
                }}.flatMap {flatmapBea-> synchronized(this) {
                    // After a table supplement, the cached algorithm items plus the table items
                    // are checked against the threshold. For example, 4 + 3 = 7 < 10, so the two
                    // are merged and recommendations are fetched.
                    if (serial != requestSerial) return@flatMap Observable.empty<GoodsDataBean>()
                    //库表补充后数据仍不足时，补充推荐数据
                    if (requestAgainDb && !hasRecommand &&
                            (mixDataBea.typeGoods.dataList?.size?:0) + (flatmapBea.dataList?.size?:0) < requestOnceMin ||
                            flatmapBea.code == recommandCode){
                        //补充推荐数据
                        hasRecommand = true
                        if (requestAgainDb && flatmapBea.code != recommandCode) {
                            mixDataBea.merge(flatmapBea)
                        }
                        return@flatMap getRecommendNavBarDataObservable()
                    }
                    // If the table supplement is large enough, it is merged into typeGoods and the
                    // bean passes on; requestAgainDb stops onNext from replacing the merged list.
                    if (requestAgainDb){
                        mixDataBea.merge(flatmapBea)
                    }
                    return@flatMap Observable.just(flatmapBea)}}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<GoodsDataBean> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    // The emitted bean goes to recommandGoods for a recommendation and to
                    // typeGoods for a single-source page; cursors and last-page flags are then
                    // taken from it. After a recommendation, both flags become true.
                    override fun onNext(it: GoodsDataBean) {
                        if (it.dataList != null) {
                            //判定本次请求的数据是否为推荐数据
                            if (hasRecommand) {
                                //合并推荐数据
                                mixDataBea.recommandGoods = it
                            } else if (!requestAgainDb) {
                                mixDataBea.typeGoods = it
                            }
                            mixDataBea.lastCount1 = lastCount
                            if (needUpdateAge) {
                                updateAge(mixDataBea.currentMonth)
                            }
                            updateGoods(mixDataBea)
                            //更新参数
                            lastMonth = mixDataBea.currentMonth
                            lastDataIndex = it.dataIndex
                            lastTableIndex = it.tableIndex
                            lastTabId = tabId
                            algoLastPage = it.algoLastPage
                            dbLastPage = it.dbLastPage
                            // A table supplement after an algorithm page advances both counters.
                            if (requestAlgo) {
                                ++pageNumAlgo
                            }
                            if(requestAgainDb || requestDb){
                                ++pageNumDb
                            }
                            // Counts only typeGoods, which after a merge holds both sources;
                            // recommended items are not counted.
                            lastCount += mixDataBea.typeGoods.dataList?.size ?: 0
                        } else {
                            // A bean with a null dataList still triggers the callback but leaves
                            // cursors and counters untouched.
                            mixDataBea.lastCount1 = lastCount
                            updateGoods(mixDataBea)
                        }
                    }

                    // Errors, including the ServerException for rejected codes, deliver the
                    // current mix without advancing paging, so a retry repeats the same page.
                    override fun onError(e: Throwable) {
                        mixDataBea.lastCount1 = lastCount
                        updateGoods(mixDataBea)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * The same month and tab keep their cursors; any change starts again from the first page with
     * the flags cleared.
     */
    private fun initParameters(monthAge: String, tabId: Long) {
        //月龄或tab变化时，重置分页参数
        if (monthAge != lastMonth || tabId != lastTabId) {
            lastDataIndex = 0
            lastTableIndex = 0
            pageNumAlgo = 1
            pageNumDb = 1
            lastCount = 0
            algoLastPage = false
            dbLastPage = false
        }
    }

    /**
     * Requests one algorithm page with a fixed page size of 20 and the given cursors.
     */
    fun getNavBarDataObservable(monthAge: String, tabId: Long, dataIndex: Int,
                                pageNumAlgo: Int, tableIndex: Int): Observable<GoodsDataBean> {
        return ServiceFactory.getServiceFactory().goodsService.loadHomePageNavBarData(
                NavBarMakeUpGoodsReq(monthAge, microPageId!!, tabId, dataIndex, pageNumAlgo, 20, tableIndex))
                .compose(handleResultOnSourceThread())
    }

    /**
     * Same request shape sent to the supplementary endpoint, paged by the table page number.
     */
    fun getAdditionalNavBarDataObservable(monthAge: String, tabId: Long, dataIndex: Int,
                                pageNumDb: Int, tableIndex: Int): Observable<GoodsDataBean> {
        return ServiceFactory.getServiceFactory().goodsService.loadAdditionalHomePageNavBarData(
                NavBarMakeUpGoodsReq(monthAge, microPageId!!, tabId, dataIndex, pageNumDb, 20, tableIndex))
                .compose(handleResultOnSourceThread())
    }

    /**
     * Wraps the recommendation list in a GoodsDataBean with both last-page flags set, so later
     * stages and onNext treat paging as finished.
     */
    fun getRecommendNavBarDataObservable(): Observable<GoodsDataBean> {
        // 推荐数据
        val recommendReq = AlgoGoodsRecommend1Req(0, 0, 3, null)
        return ServiceFactory.getServiceFactory().goodsService
                .algoGoodsRecommend1(recommendReq)
                .compose(RxHelper.handleResultOnSourceThread())
                .flatMap { it ->
                    var dataBea = GoodsDataBean()
                    dataBea.dataList = it
                    // 推荐数据之后不再有ALGO和库表分页
                    dataBea.algoLastPage = true
                    dataBea.dbLastPage = true
                    return@flatMap Observable.just(dataBea)
                }
    }

    fun handleResultOnSourceThread(): ObservableTransformer<BaseResponse<GoodsDataBean>, GoodsDataBean> {
        return ObservableTransformer { upstream ->
            upstream.flatMap { tBaseResponse ->
                val code = tBaseResponse.code
                val desc = tBaseResponse.desc
                val data = tBaseResponse.data
                // Both NET_SUCCESS_CODE and recommandCode pass as data. The latter also sets both
                // last-page flags, so the following steps switch to recommendations.
                return@flatMap if (code == NgmmConstant.NET_SUCCESS_CODE || code == recommandCode) {
                    if(code == recommandCode){
                        // The code is copied onto the bean so that the later stages can detect it
                        // through flatmapBea.code.
                        data.code = code
                        data.algoLastPage = true
                        data.dbLastPage = true
                    }
                    RxHelper.createObservable(data)
                } else Observable.error(ServerException(code, desc))
            }
        }
    }
}
