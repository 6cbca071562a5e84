/*
 * Lists patient results in a RecyclerView with name and identification number, and opens a
 * result's link when its download button is tapped. openPdf shows an error dialog for an empty
 * result. Otherwise it asks for a viewer of type application/pdf, and if no app claims that type
 * it sends the same uri as a plain view intent.
 */
package lanbetix.salon.clientapp.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LaboratoryResultItemBinding
import app.data.PatientResult
import lanbetix.salon.clientapp.core.DialogHelper
import io.realm.RealmList

class PatientDataAdapter(private val patientDatas: RealmList<PatientResult>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PatientDataViewHolder(val binding: LaboratoryResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LaboratoryResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PatientDataViewHolder(binding)
    }

    override fun getItemCount() = patientDatas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPatientData(holder as PatientDataViewHolder, position)
    }

    private fun bindPatientData(holder: PatientDataViewHolder, position: Int) {
        // A null entry leaves the row with whatever a previous bind wrote into it.
        val patientData = patientDatas[position] ?: return
        val binding = holder.binding

        binding.clientNameTextView.text = patientData.name
        binding.identificationNumberTextView.text = patientData.identificationNumber
        binding.downloadPDFButton.setOnClickListener { openPdf(patientData, it) }
    }

    private fun openPdf(patientData: PatientResult, view: View) {
        val context = view.context

        // An empty result shows a message instead of being parsed or opened.
        if (patientData.result.isEmpty()) {
            DialogHelper.showMessage("Oops! something's wrong, please contact our Customer Service for details.", context)
            return
        }

        val uri = Uri.parse(patientData.result)

        try {
            // This action string is the value of Intent.ACTION_VIEW, and setting the PDF type
            // limits the match to apps that declare they open PDFs.
            Intent("android.intent.action.VIEW").also {
                it.setDataAndType(uri, "application/pdf")
                context.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            // Without a type the system picks a handler from the uri alone, such as a browser for
            // an http link. If nothing handles it either, this call throws out of openPdf.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
