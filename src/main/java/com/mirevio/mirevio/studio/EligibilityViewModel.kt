/*
 * Runs an eligibility flow: on creation it makes sure a studio token exists, fetches the user's
 * application and routes the screen by its state through one-shot events. Auth runs first,
 * importing a studio token from the stored refresh token when none is saved, and only then is the
 * application fetched. Date pickers read months and years from this class, and the day list is
 * pushed to dateData after each month choice. Submission checks the email, derives the 13 and 18
 * age flags from the birth date, posts the application, then reads it again to show its status.
 * All subscriptions go into one CompositeDisposable that is cleared with the view model.
 */
package com.mirevio.mirevio.studio

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.persistence.room.EmptyResultSetException
import android.support.annotation.VisibleForTesting
import android.support.annotation.WorkerThread
import android.support.v4.util.ArraySet
import android.text.TextUtils

import com.mirevio.mirevio.R
import com.mirevio.mirevio.arch.SingleLiveEvent
import com.mirevio.mirevio.auth.model.AuthToken
import com.mirevio.mirevio.auth.model.AuthTokenDao
import com.mirevio.mirevio.studio.model.Application
import com.mirevio.mirevio.studio.model.Application.State
import com.mirevio.mirevio.studio.model.Application.State.*
import com.mirevio.mirevio.studio.model.ApplicationBody
import com.mirevio.mirevio.studio.model.CampaignRepository
import com.mirevio.mirevio.studio.model.Country
import com.mirevio.mirevio.studio.model.ImportRequestBody
import com.mirevio.mirevio.studio.model.StudioApi
import com.mirevio.mirevio.studio.model.StudioToken
import com.mirevio.mirevio.studio.model.StudioTokenDao

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class EligibilityViewModel(
        private val campaignRepo: CampaignRepository,
        private val authTokenDao: AuthTokenDao,
        private val studioApi: StudioApi,
        private val studioTokenDao: StudioTokenDao
) : ViewModel() {

    /**
     * Holds both the outer chains and the inner subscriptions made inside Single.create, so
     * onCleared disposes them all together.
     */
    private val disposables = CompositeDisposable()

    val showApplicationScreenEvent = SingleLiveEvent<Any?>()
    val showStatusScreenEvent = SingleLiveEvent<State?>()
    val allowToCampaignEvent = SingleLiveEvent<Any?>()
    val showPlatformLinkScreenEvent = SingleLiveEvent<Any?>()
    private val submitCtaEnabledEvent = SingleLiveEvent<Boolean>()
    val applicationData = MutableLiveData<Application?>()
    val dateData = MutableLiveData<Array<String>>()
    val toastMessageEvent = SingleLiveEvent<Int>()
    val kysEvent = SingleLiveEvent<Any?>()

    /**
     * Newest year first: if the current year is 2024, the list runs "2024", "2023", down to
     * "1925", 100 entries in all.
     */
    val years = "".run {
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        Array(100, { (currentYear - it).toString() }).toList()
    }

    /**
     * A linked map keeps insertion order, so months lists Jan through Dec in calendar order, and
     * each key is the abbreviation that epochFromDate's pattern parses.
     */
    private val monthDayCountMap = linkedMapOf(
            "Jan" to 31,
            "Feb" to 29, // May update this to 28 when onYearSelected is called and determines that it isn't a leap year.
            "Mar" to 31,
            "Apr" to 30,
            "May" to 31,
            "Jun" to 30,
            "Jul" to 31,
            "Aug" to 31,
            "Sep" to 30,
            "Oct" to 31,
            "Nov" to 30,
            "Dec" to 31
    )

    val countries = generateCountryList()

    /**
     * The application is requested only after auth succeeds, because flatMap runs only on success;
     * a failure in either step shows the auth toast and posts kysEvent.
     */
    init {
        auth()
                .flatMap { getGlgpApplication() }
                .subscribe(
                        { application ->
                            when (application?.state) {
                                ACCEPTED -> allowToCampaignEvent.postValue(Any())
                                CREATED, PENDING_MINOR_APPROVAL, PENDING_REVIEW, REJECTED ->
                                    showStatusScreenEvent.postValue(application.state)
                                DELETED, EXPIRED, UNKNOWN ->
                                    showApplicationScreenEvent.postValue(Any())
                                // With no state, no screen event fires, but applicationData is
                                // still posted below.
                                null -> {}
                            }
                            applicationData.postValue(application)
                        },
                        { error ->
                            toastMessageEvent.postValue(R.string.campaign_error_auth)
                            kysEvent.postValue(Any())
                        }
                )
    }

    /**
     * ArraySet drops duplicate entries, the rest are sorted by English display name, and United
     * States is inserted at index 0 so it is the default choice.
     */
    private fun generateCountryList(): List<Country> {
        val codesAndNames = ArraySet<Country>()
        Locale.getISOCountries().forEach { code ->
            if (code == null) return@forEach
            // Building the locale with English makes displayCountry give English names whatever
            // the device language.
            val locale = Locale("en", code)
            val countryCode = locale.country
            val countryName = locale.displayCountry
            if (countryCode.isNotEmpty() && countryName.isNotEmpty() && countryCode != "US") { // US is set at the top of the list for default.
                codesAndNames.add(Country(countryCode, countryName))
            }
        }
        return ArrayList(codesAndNames.sortedBy { it.name }).apply { add(0, Country("US", "United States")) }
    }

    /**
     * Emits true once a studio token is available, either already stored or newly imported; on
     * failure it logs, shows the auth toast and passes the error on.
     */
    private fun auth(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            disposables.add(studioTokenDao.getSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .onErrorResumeNext { error ->
                        if (error is EmptyResultSetException) {
                            // Room's Single query signals an empty table with
                            // EmptyResultSetException, the only case that triggers an import; this
                            // runs on the io scheduler because of observeOn above, matching
                            // importStudioUser's WorkerThread requirement.
                            importStudioUser(authTokenDao.get())
                        } else {
                            // Any other read error skips the import and reaches the error handler
                            // below.
                            Single.error(error)
                        }
                    }
                    .subscribe({
                        emitter.onSuccess(true)
                    }, { error ->
                        Timber.e(error)
                        toastMessageEvent.postValue(R.string.campaign_error_auth)
                        emitter.onError(error)
                    })
            )
        }
    }

    /**
     * Trades the stored refresh token for a studio token and saves it before emitting; a null
     * token or empty refresh token fails at once with IllegalArgumentException and sends no
     * request.
     */
    @WorkerThread
    private fun importStudioUser(authToken: AuthToken?): Single<StudioToken> {
        return Single.create { emitter ->
            if (authToken == null || TextUtils.isEmpty(authToken.refreshToken)) {
                emitter.onError(IllegalArgumentException("Cannot import studio user: no refresh token"))
            } else {
                val body = ImportRequestBody.create(authToken.refreshToken!!)
                disposables.add(studioApi.importStudioUser(body)
                        .flatMap { response ->
                            val studioToken = StudioToken(response.studioToken)
                            // Saving here lets a later auth find a stored token and skip the
                            // import.
                            studioTokenDao.insert(studioToken)
                            Single.just(studioToken)
                        }
                        .subscribe({ studioToken ->
                            emitter.onSuccess(studioToken)
                        }, { error ->
                            emitter.onError(error)
                        })
                )
            }
        }
    }

    /**
     * A 404 is treated as no application yet and becomes an empty Application, so only other
     * errors reach the error toast.
     */
    private fun getGlgpApplication(): Single<Application> {
        return Single.create { emitter ->
            disposables.add(studioApi.getApplication()
                    .onErrorResumeNext { error ->
                        if (error is HttpException && error.code() == 404) {
                            Single.just(Application())
                        } else {
                            Single.error(error)
                        }
                    }
                    .subscribe({ application ->
                        emitter.onSuccess(application)
                    }, { error ->
                        Timber.e(error)
                        toastMessageEvent.postValue(R.string.eligibility_error_get_app)
                        emitter.onError(error)
                    })
            )
        }
    }

    /**
     * Public name for submitCtaEnabledEvent; both refer to the same event object.
     */
    val submitEligibilityEnabledEvent: SingleLiveEvent<Boolean>
        get() = submitCtaEnabledEvent

    val months: List<String>
        get() = monthDayCountMap.keys.toList()

    /**
     * Posts one string per day of the chosen month, e.g. "Apr" gives "1" to "30"; a month that is
     * not a key throws on the !! lookup.
     */
    fun onMonthSelected(month: String) {
        val numDays = monthDayCountMap[month]!!
        val days = "".run {
            Array(numDays, { (it + 1).toString() })
        }
        dateData.postValue(days)
    }

    /**
     * Only changes the stored February length; the day list picks it up on the next
     * onMonthSelected call.
     */
    fun onYearSelected(year: String) {
        val isLeapYear = isLeapYear(year.toInt())
        monthDayCountMap["Feb"] = if (isLeapYear) 29 else 28
    }

    /**
     * Gregorian rule: 2023 fails the 4 test, 2024 passes as not divisible by 100, 1900 is
     * divisible by 100 but not 400 so false, 2000 is divisible by 400 so true.
     */
    private fun isLeapYear(year: Int): Boolean {
        val isDivisibleBy4 = year % 4 == 0
        val isDivisibleBy100 = year % 100 == 0
        val isDivisibleBy400 = year % 400 == 0
        return when {
            !isDivisibleBy4 -> false // Is not a leap year.
            !isDivisibleBy100 -> true // Is a leap year.
            isDivisibleBy400 -> true // Is a leap year.
            else -> false // Is not a leap year.
        }
    }

    /**
     * An invalid email stops here with a toast, before the button is disabled or anything is sent.
     */
    fun onEligibilityInfoSubmitted(email: String, optedIn: Boolean, month: String, date: String, year: String, country: String) {
        if (!isEmailValid(email)) {
            toastMessageEvent.postValue(R.string.eligibility_error_email_invalid)
            return
        }

        // Turned off for the length of the request and turned back on in both the success and
        // error handlers.
        submitCtaEnabledEvent.postValue(false)

        val isAtLeast13 = isOver13(month, date, year)
        // Under 13 the 18 check is skipped and this flag stays false.
        var isAtLeast18 = false
        if (isAtLeast13) {
            isAtLeast18 = isOver18(month, date, year)
        }
        val application = ApplicationBody.create(email, country, optedIn, isAtLeast13, isAtLeast18)
        disposables.add(studioApi.apply(application)
                .flatMap {
                    // The apply response is discarded; the status shown comes from a fresh read of
                    // the application made one second later.
                    studioApi.getApplication().delay(1, TimeUnit.SECONDS)
                }
                .subscribe({
                    applicationData.postValue(it)
                    submitCtaEnabledEvent.postValue(true)
                    showStatusScreenEvent.postValue(it.state)
                }, { error ->
                    submitCtaEnabledEvent.postValue(true)
                    toastMessageEvent.postValue(R.string.campaign_error_apply)
                }))
    }

    /**
     * matches() requires the whole string to fit the pattern, so trailing text after a valid
     * address fails.
     */
    private fun isEmailValid(email: String): Boolean {
        return !email.isBlank() && EMAIL_REGEX_PATTERN.matcher(email).matches()
    }

    private fun isOver13(month: String, date: String, year: String): Boolean {
        return isAtLeast(month, date, year, 13)
    }

    private fun isOver18(month: String, date: String, year: String): Boolean {
        return isAtLeast(month, date, year, 18)
    }

    @VisibleForTesting
    internal fun isAtLeast(month: String, date: String, year: String, age: Int): Boolean {
        val epoch = epochFromDate(month, date, year)
        return (((Date().time - epoch) / MILLIS_IN_YEAR).toInt() >= age)
    }

    /**
     * Expects a month abbreviation as in months, a day and a four-digit year, e.g. "Apr 5 2001";
     * Locale.US makes the English abbreviations parse on any device, and unparseable input throws
     * ParseException.
     */
    private fun epochFromDate(month: String, date: String, year: String): Long {
        val dob = "$month $date $year"

        return SimpleDateFormat("MMM dd yyyy", Locale.US)
                .parse(dob)
                .time
    }

    /**
     * Only pending states open the platform link screen; accepted, rejected, other states or no
     * application end the flow through kysEvent.
     */
    fun onEligibilityStatusCtaClicked() {
        when(applicationData.value?.state) {
            CREATED, PENDING_MINOR_APPROVAL, PENDING_REVIEW -> {
                showPlatformLinkScreenEvent.postValue(Any())
            }
            else -> kysEvent.postValue(Any())
        }
    }

    fun onEligibilityStatusCloseClicked() {
        kysEvent.postValue(Any())
    }

    /**
     * Disposes every pending request so no callbacks post to LiveData after the view model is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    companion object {

        /**
         * Divisor that turns elapsed milliseconds into whole years in isAtLeast.
         */
        private const val MILLIS_IN_YEAR = 31556952000L
        // Local part, then "@", then a domain made of one or more dot-separated labels.
        private val EMAIL_REGEX_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")
    }
}
