/*
 * A Dagger module. The preferences it provides feed the repository's AccountSettings, and the
 * repository gets its own Retrofit-built AccountApi. No method carries a scope, so each injection
 * builds a new repository and a new Retrofit.
 */
package elrilin.tripkit.account.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;
import elrilin.tripkit.account.factory.AccountSettings;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

@Module
public class AccountDataModule {
    @Provides
    public SharedPreferences provideAccountPreferences(Context context) {
        // The "Account" file holds the token, name and password that AccountSettings reads and
        // writes. Every call returns the same file.
        return context.getSharedPreferences("Account", Context.MODE_PRIVATE);
    }

    /**
     * The account calls go to the kit's server, through the kit's client.
     */
    @Provides
    public UserAccountRepository provideAccountRepository(OkHttpClient httpClient, SharedPreferences accountPreferences) {
        // Uses Gson's default settings rather than the kit's lowercase-enum Gson. Calls run on the
        // io scheduler.
        AccountApi accountApi = new Retrofit.Builder()
                .baseUrl(Endpoints.ApiTripGo.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(AccountApi.class);
        // The repository's constructor is package-private, so it can be built here, in the same
        // package.
        return new UserAccountRepository(accountApi, new AccountSettings(accountPreferences));
    }
}
