/*
 * Keeps the province, city and district tree in memory and finds entries by comparing their ids as
 * text. init chooses where the list comes from: the copy stored in Hawk first, then the bundled
 * city.json asset, and the server through ApiService when no local copy exists or the given
 * version is newer. Every source replaces the shared provinces field on the main thread. Both
 * local loads parse JSON on an AsyncTask and report back through a Boolean callback. A network
 * result is written back to Hawk together with its version, so a later init with the same version
 * stays local.
 */
package app.address

import android.app.Application
import android.os.AsyncTask
import app.network.api.ApiService
import app.util.FileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.braberen.xls.model.bean.City
import com.braberen.xls.model.bean.District
import com.braberen.xls.model.bean.Province
import com.braberen.xls.model.response.AreaResponse
import app.logging.util.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AreaManager(var application: Application, val api:ApiService){
    companion object {
        @Volatile
        private var instance: AreaManager? = null

        fun getOrCreate(app: Application, api: ApiService): AreaManager {
            // Double-checked locking over the volatile field; once an instance exists, later calls
            // return it and ignore the application and api they pass.
            return instance ?: synchronized(AreaManager::class.java) {
                instance ?: AreaManager(app, api)
                    .apply { instance = this }
            }
        }
    }

    /**
     * Each load replaces the whole list and never edits it in place; until a load finishes it is
     * empty, so every find returns null.
     */
    var provinces: ArrayList<Province> = ArrayList()

    fun findProvince(id: String?
    ): Province? {
        return provinces.find {
            // The id is compared as a string, and Kotlin's toString never returns null, so a null
            // id never matches.
            it.stateProvinceId.toString() == id
        }
    }

    fun findCity(province: Province, id: String?): City? {
        // A province whose city list is null yields null, just as an unmatched id does.
        return province.jalCities?.find {
            it.cityId.toString() == id
        }
    }

    fun findDistrict(
            city: City,
            id: String?): District? {
        return city.jalDistricts?.find {
            it.districtId.toString() == id
        }

    }

    // Cached data first, then the bundled asset; the network is asked when a newer version is given.
    fun init(version: Int, userCode: String?, token: String?) {
        LogUtil.d("地址管理：初始化【$version】")
        // Example: with version 3 and a stored version of 2 the prefs copy is used, then refreshed
        // from the network; with both at 2 the prefs copy is kept.
        loadFromPrefs {
            if (!it) {
                loadFromAsset {
                    if (!it) {
                        // Neither local source produced a list, so the network is asked whatever
                        // the version.
                        fetchFromNetwork(version, userCode, token)
                    } else {
                        // The asset carries no version to compare against, so any positive version
                        // refetches; 0 or below keeps the asset data.
                        if (version > 0) {
                            fetchFromNetwork(version, userCode, token)
                        } else LogUtil.d("地址管理：使用本地Asset数据。版本号【$version】")
                    }
                }
            } else {

                // A version that was never saved reads as 0.
                if (version > Hawk.get("address_version_key", 0)) {
                    fetchFromNetwork(version, userCode, token)
                } else LogUtil.d("地址管理：使用SharePreference数据。版本号【$version】")
            }
        }
    }

    private fun loadFromAsset(callback: (Boolean) -> Unit) {
        class AsyncJson : AsyncTask<Unit, Unit, ArrayList<Province>>() {
            override fun doInBackground(vararg param: Unit?): ArrayList<Province> {
                val json = FileUtil.readAsset(application,"city.json")
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds Province
                // objects rather than plain maps.
                return Gson().fromJson(json, object : TypeToken<ArrayList<Province>>() {}.type)
            }

            override fun onPostExecute(result: ArrayList<Province>?) {
                super.onPostExecute(result)
                if (result != null) {
                    // onPostExecute runs on the main thread, so the field is replaced there before
                    // the callback runs.
                    provinces = result
                    callback(true)
                } else callback(false)
            }
        }
        AsyncJson().execute()
    }

    private fun fetchFromNetwork(version:Int, userCode: String?, token: String?) {
        // The request runs on the io scheduler and its result comes back on the main thread, the
        // same thread that sets provinces after the local loads.
        api.getProvinces(userCode, token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : LoginCallback<AreaResponse>() {
                    // On failure provinces keeps whatever an earlier load put there, which may be
                    // an empty list.
                    override fun onFailure(e: Throwable, isNetError: Boolean) {
                        LogUtil.error(e)
                    }

                    override fun onSuccess(response: AreaResponse) {
                        LogUtil.d("地址管理：数据来源【网络】")
                        provinces = response.areaList
                        // Stores the version passed to init, so the comparison at the next init
                        // skips the network for that version.
                        saveToPrefs(version)
                    }
                })
    }

    fun loadFromPrefs(callback: (Boolean) -> Unit) {
        class AsyncJson : AsyncTask<Unit, Unit, ArrayList<Province>?>() {
            override fun doInBackground(vararg param: Unit?): ArrayList<Province>? {
                // A missing key gives null, which makes the callback report false.
                return if (Hawk.contains("_address_pref")) {
                    Gson().fromJson(
                            Hawk.get("_address_pref",""),
                            object : TypeToken<ArrayList<Province>>() {}.type)
                } else
                    null
            }

            override fun onPostExecute(result: ArrayList<Province>?) {
                super.onPostExecute(result)
                if (result != null) {
                    provinces = result
                    callback(true)
                } else callback(false)
            }
        }
        AsyncJson().execute()
    }

    private fun saveToPrefs(version: Int) {
        class AsyncSave() : AsyncTask<Unit, Unit, Unit>() {
            override fun doInBackground(vararg params: Unit?) {
                Hawk.put("address_version_key", version)
                // The list is serialized when the background step runs, not when saveToPrefs is
                // called.
                Hawk.put("_address_pref", Gson().toJson(provinces))
            }
        }
        AsyncSave().execute()
    }
}
