/*
 * Shows a screen whose content view is inflated from ConstraintRootBinding, with no further setup
 * once the layout is set.
 */
package ralbenix.remote.tv.rokutvremote.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ralbenix.remote.tv.rokutvremote.databinding.ConstraintRootBinding

class CastImageActivity : AppCompatActivity() {

    private lateinit var binding: ConstraintRootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ConstraintRootBinding.inflate(layoutInflater)
        setContentView(binding.root)


    }

}
