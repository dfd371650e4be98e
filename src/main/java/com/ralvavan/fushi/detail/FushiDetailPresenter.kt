/*
 * Sends recipe detail requests for one view and routes each answer to its View callback. init
 * starts five independent requests with the same body, and nothing here orders their answers. Only
 * the detail and the ingredient goods requests report failures; failures of the titles,
 * recommended goods and recommended recipes are dropped. Every subscription joins one
 * CompositeDisposable. onDestroy clears it, and clear leaves it usable for later adds.
 */
package com.ralvavan.fushi.detail

import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.service.KnowledgeService
import com.ralvavan.fushi.widget.SolidFoodSupermarketDialog
import io.reactivex.disposables.CompositeDisposable

/** Recipe detail over KnowledgeService's solidfoods endpoints: detail, titles, goods, recipes, and collect/uncollect. */
class FushiDetailPresenter(val view: FushiDetailContract.View) : FushiDetailContract.Presenter {

    private val disposables = CompositeDisposable()

    private fun service(): KnowledgeService = ServiceFactory.getServiceFactory().knowledgeService

    /**
     * Only a ServerException carries a code; any other error gives null.
     */
    private fun code(e: Throwable): Int? = (e as? ServerException)?.code

    /** Ends the requests still in flight, when the page is destroyed. */
    fun onDestroy() = disposables.clear()

    override fun init(recipeId: Long?) {
        // A null id is sent as 0.
        val body = mapOf<String, Any>("id" to (recipeId ?: 0L))
        // singleElement completes without a value when the answer's data is null: initSuccess(null) shows the empty state.
        disposables.add(service().recipeDetail(body).compose(RxHelper.handleResult()).singleElement()
                .subscribe({ view.initSuccess(it) }, { view.initFail(code(it), it.message) }, { view.initSuccess(null) }))
        disposables.add(service().detailedTitle(body).compose(RxHelper.handleResult())
                .subscribe({ view.initSuccessDetailedTitle(it) }, { }))
        disposables.add(service().queryRecommendGoodsList(body).compose(RxHelper.handleResult())
                .subscribe({ view.initRecommendGoodsList(it) }, { }))
        disposables.add(service().recommendRecipeList(body).compose(RxHelper.handleResult())
                .subscribe({ view.initRecommendRecipeList(it) }, { }))
        disposables.add(service().recipeGoodsList(body).compose(RxHelper.handleResult())
                .subscribe({
                    // The goods answer is a map whose foodIngredients and toolsIngredients entries
                    // become the dialog's two lists. A missing key gives null.
                    view.initSuccessRecipeGoodsList(SolidFoodSupermarketDialog.SolidFoodMallDialogVO(
                            it["foodIngredients"], it["toolsIngredients"]))
                }, { view.initFailRecipeGoodsList(code(it), it.message) }))
    }

    override fun addRecipeItem(recipeId: Long?) {
        // Collect and uncollect send the same single-id body as init, with a null id sent as 0.
        disposables.add(service().addRecipeCollect(mapOf("id" to (recipeId ?: 0L))).compose(RxHelper.handleResult())
                .subscribe({ view.successAddRecipe() }, { view.fallAddRecipe(code(it), it.message) }))
    }

    override fun deleteRecipeImte(recipeId: Long?) {
        disposables.add(service().deleteRecipeCollect(mapOf("id" to (recipeId ?: 0L))).compose(RxHelper.handleResult())
                .subscribe({ view.successDeleteRecipe() }, { view.fallDeleteRecipe(code(it), it.message) }))
    }
}
