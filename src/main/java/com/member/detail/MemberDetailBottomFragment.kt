/*
 * Observes the parent view model's member data with the view's lifecycle and writes each non-null
 * member into the binding. The binding lives from onCreateView to onDestroyView, and writes go
 * through a null check, so callbacks arriving after the view is gone change nothing.
 */
package com.member.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.member.databinding.MemberDetailBinding
import com.core.common.bean.member.Member

/**
 * The profile tab of the member detail page: the member's own description, languages,
 * profession and education and interests, taken from the page's view model.
 */
class MemberDetailBottomFragment : Fragment() {

    private var binding: MemberDetailBinding? = null

    /**
     * Looked up anew on every access; null when the parent is not a MemberDetailFragment, and then
     * nothing is observed or loaded.
     */
    private val viewModel: MemberDetailViewModel?
        get() = (parentFragment as? MemberDetailFragment)?.mViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MemberDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.memberData()?.observe(viewLifecycleOwner) { member ->
            member?.let { showMember(it) }
        }
    }

    private fun showMember(member: Member) {
        val b = binding ?: return
        b.titleText.text = member.nickname
        b.subtitleText.text = member.describe
        // Tags without a name are dropped: names a and b give "a,  b", and a null tag list leaves
        // the text null.
        b.valueText.text = member.tags?.mapNotNull { it.tag_name }?.joinToString(",  ")
        b.infoSecondary.setTitle("Profession")
        // Null or empty parts are skipped, so profession Doctor with no education shows just
        // Doctor.
        b.infoSecondary.setContent(listOf(member.profession, member.education).filterNot { it.isNullOrEmpty() }.joinToString(",  "))
        b.infoPrimary.setTitle("Languages")
        // Cleared first so labels of an earlier member do not linger while new ones load, and it
        // stays empty when there are no languages.
        b.infoPrimary.setContent(null)
        val languages = member.language
        if (!languages.isNullOrEmpty()) {
            // binding is read again in the callback, so labels arriving after onDestroyView are
            // dropped.
            viewModel?.loadLanguageLabels(languages) { names -> binding?.infoPrimary?.setContent(names) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val MEMBER_ID = "member_id"

        fun newInstance(memberId: String?): MemberDetailBottomFragment {
            return MemberDetailBottomFragment().apply {
                arguments = Bundle().apply { putString(MEMBER_ID, memberId) }
            }
        }
    }
}
