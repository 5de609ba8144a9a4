/*
 * Fills the profile screen once, from the subscriber stored in the session and from DeviceUtils,
 * with no network call. The days left come from the date part of subscriptionEnd, and the logout
 * button clears the session before opening the login screen.
 */
package net.telrinix.app.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.telrinix.app.databinding.FragmentProfileBinding
import net.telrinix.app.ui.login.LoginActivity
import net.telrinix.app.utils.DeviceUtils
import net.telrinix.app.utils.SessionManager
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!
    private lateinit var session: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false); return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())

        val sub = session.getSubscriber()
        binding.tvName.text = sub?.name ?: ""
        binding.tvCode.text = "كود الاشتراك: ${sub?.code ?: ""}"
        // Any status other than exactly "active", including a missing subscriber, shows the
        // inactive text.
        binding.tvSubStatus.text = if (sub?.subscriptionStatus == "active") "الاشتراك فعّال" else "الاشتراك غير فعّال"
        // subscription_end may carry a time after the date; only the date counts.
        val end = sub?.subscriptionEnd?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
        // When the end date is missing or fails to parse, tvSubDays and tvExpiry keep their layout
        // text.
        if (end != null) {
            val days = ChronoUnit.DAYS.between(LocalDate.now(), end)
            // An end three days ahead gives 3; an end of today gives 0 and still counts as
            // remaining; yesterday gives -1 and shows the ended text.
            binding.tvSubDays.text = if (days >= 0) "متبقٍ $days يومًا" else "انتهى الاشتراك"
            binding.tvExpiry.text = "ينتهي في $end"
        }
        binding.tvDevice.text = DeviceUtils.displayName
        binding.tvAndroid.text = "Android ${DeviceUtils.androidVersion}"

        binding.btnLogout.setOnClickListener {
            session.logout()
            // Clearing the task removes this screen from the back stack, so Back from login cannot
            // return to it.
            startActivity(Intent(requireContext(), LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
