/*
 * Holds state for enterprise verification: the submitted email, the company suggestions and the
 * match result. It also holds the two keywords that CompanySearchCallback uses to run one search
 * at a time.
 */
package meeting.verify.enterprise;

import androidx.lifecycle.MutableLiveData;

import com.selmetix.lib.active.certificate.api.data.CompanySearchResult;

import app.paging.LoadingViewModel;

import java.util.List;

public class EnterpriseVerifyViewModel extends LoadingViewModel {
    public MutableLiveData<String> email = new MutableLiveData<>();
    public MutableLiveData<List<CompanySearchResult>> companySuggest = new MutableLiveData<>();
    public MutableLiveData<Boolean> verifyResult = new MutableLiveData<>();
    /**
     * Keyword of the search in flight, or null when idle. pendingKeyword is the single keyword
     * queued behind it, or null when nothing is queued.
     */
    public String currentKeyword = null;
    public String pendingKeyword = null;
}
