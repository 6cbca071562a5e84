/*
 * Lists the happy hours. After inflating the layout and setting up the toolbar, it shows a loading
 * dialog and requests /api/happy-hours/. IndexCallback then dismisses the dialog and either fills
 * the list or shows the empty layout.
 */
package lanbetix.salon.clientapp.presentation.happyHour

import android.os.Bundle
import app.binding.HappyHourIndexBinding
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.presentation.BaseActivity
import salon.api.ApiHelper

class HappyHourIndexActivity : BaseActivity()
{
  lateinit var binding: HappyHourIndexBinding

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    binding = HappyHourIndexBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setupToolbar("", null, 0, 0, false)

    val loadingDialog = DialogHelper.createLoadingDialog(this)
    loadingDialog.show()

    val url = "/api/happy-hours/"
    val params = ApiHelper.buildParams(this)
    ApiHelper.get(url, params, IndexCallback(loadingDialog, this))
  }
}
