/*
 * Request bundle typed to PrivacyResponse, used by AgreementManager's version query.
 */
package app.agreement.dialog

import com.selmetix.login.agreement.PrivacyResponse
import com.selmetix.sky.protocol.processor.RequestBundle

internal class VersionRequestBundle : RequestBundle<PrivacyResponse>()
