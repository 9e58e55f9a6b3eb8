package com.jaldelix.magnitudo.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.example.repository.model.Terremoti
import com.jaldelix.magnitudo.DateFormatter
import com.jaldelix.magnitudo.R
import com.jaldelix.magnitudo.activity.AnalyticActivity
import com.jaldelix.magnitudo.model.DetailsItem
import java.text.DecimalFormat

/**
 * Questa classe permette di gestire l'impostazione dei valori del layout
 * della cella relativa all'item del terremoto.
 * */
class EarthquakeViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Keeps at most one decimal and drops a trailing zero: 4.27 formats as "4.3" and 5.0 as "5".
     */
    private val decimal: String = "##.#"

    /**
     * Questo metodo costruisce una List<DetailsItem> contenente le informazioni non condivise tra
     * una tipologia di terremoto e l'altra e perciò da mostrare nella item del
     * terremoto.
     *
     * @return ritorna una lista di informazioni del terremoto non condivise
     * tra una tipologia di terremoto e l'altra e perciò da mostrare nella item del
     * terremoto.
     * */
    private fun buildDetailItems(terremoti: Terremoti): ArrayList<DetailsItem> {
        // Each entry fills only the field matching its type: number, decimal or text.
        return arrayListOf(
            DetailsItem(
                DetailsItem.DetailsType.Tsunami, "",
                terremoti.tsunami, 0.0
            ),
            DetailsItem(
                DetailsItem.DetailsType.Depth, "", 0,
                terremoti.depth
            ),
            DetailsItem(
                DetailsItem.DetailsType.Sig, "",
                terremoti.sig, 0.0
            ),
            DetailsItem(
                DetailsItem.DetailsType.Station, "",
                terremoti.station, 0.0
            ),
            DetailsItem(
                DetailsItem.DetailsType.ML,
                terremoti.typeML, 0, 0.0
            ),
            DetailsItem(
                DetailsItem.DetailsType.Azimut, "", 0,
                terremoti.azimut
            )
        )
    }

    /**
     * Questo metodo permette di effettutare il binding di unn item della lista, ossia
     * fornisce ad essa i valori da mostrare al momento dell'instanziamento nella lista.
     *
     * @param item contiene le informazioni del terremoto da mostrare e tramite cui si effettua il
     * binding
     * */
    override fun bind(item: Terremoti) {

        /**
         * Questa variabile referenzia la TextView contenente i dati relativi al nome dell'agenzia
         * che registra i dati dell'evento sismico.
         * */
        val agency = itemView.findViewById<TextView>(R.id.region)
        // These views are optional and are skipped when absent. The cardView and bottomMenu views
        // are looked up without a check, so the layout must contain them.
        if (agency != null) agency.text = item.agency
        /**
         * Questa variabile referenzia la TextView contenente i dati relativi al tempo quando e'
         * accaduto l'evento sismico.
         * */
        val date = itemView.findViewById<TextView>(R.id.date)
        if (date != null) date.text =
            DateFormatter.instance.format(itemView.context, item.date, item.type)

        /**
         * Questo formatter permette di settare il numero di piazze decimali da riportare della
         * magnitudo in Decimal.
         * **/
        val formatter = DecimalFormat(decimal)

        /**
         * Questa variabile referenzia la TextView contenente i dati relativi alla magnitudo
         * dell'evento sismico.
         * */
        val earthquakeSize = itemView.findViewById<TextView>(R.id.eartquake_size)
        // A degree sign follows the number, so 4.27 shows as "4.3°".
        if (earthquakeSize != null) earthquakeSize.text =
            formatter.format(item.magnitude).toString() + '\u00b0'
        /**
         * Questa variabile referenzia la TextView contenente i dati relativi al nome della
         * localita' in cui e' avvenuto l'evento sismico.
         * */
        val fonte = itemView.findViewById<TextView>(R.id.fonte)
        // Address and locality are joined with a single space.
        if (fonte != null) fonte.text = item.address + ' ' + item.locality

        /**
         * Questo if else si occupa del settaggio del color del background della card in funzione
         * del valore della magnitudo dell'evento sismico.
         * */
        if (item.magnitude < 3.0) {
            // The colour bands are: below 3 is step1, 3 up to 4 is step2, 4 up to 5 is step3, 5 up
            // to 7 is step4, and 7 or more is step5. A NaN magnitude matches no band, so a
            // recycled card keeps the colour it had before.
            val cardView = itemView.findViewById<CardView>(R.id.cardView)
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.earthquake_step1
                )
            )
        } else if (item.magnitude >= 3.0 && item.magnitude < 4) {
            val cardView = itemView.findViewById<CardView>(R.id.cardView)
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.earthquake_step2
                )
            )
        } else if (item.magnitude >= 4 && item.magnitude < 5) {
            val cardView = itemView.findViewById<CardView>(R.id.cardView)
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.earthquake_step3
                )
            )
        } else if (item.magnitude >= 5 && item.magnitude < 7) {
            val cardView = itemView.findViewById<CardView>(R.id.cardView)
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.earthquake_step4
                )
            )
        } else if (item.magnitude >= 7) {
            val cardView = itemView.findViewById<CardView>(R.id.cardView)
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.earthquake_step5
                )
            )
        }
        /**
         * Mediante questo listener ad ogni click di una qualsiasi cella item della lista si va a
         * richiamare l'activity Analytic mostrando al suo interno le informazioni del terremoto
         * selezionato.
         * */
        itemView.setOnClickListener {
            // NEW_TASK lets the start succeed even when the item's context is not an Activity.
            val intent = Intent(itemView.context, AnalyticActivity::class.java)
            // Only the earthquake code is passed, under the key "terremoto".
            intent.putExtra("terremoto", item.code)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            itemView.context.startActivity(intent)
        }
        /**
         * Questo listener si occupa di richiamare il dialogFragment relativo al bottom modal sheet
         * e di passare ad esso la lista di informazioni dell'evento sismico non condiviso da
         * ogni item della lista.
         * */
        itemView.findViewById<ConstraintLayout>(R.id.bottomMenu).setOnClickListener {
            // The details list is rebuilt on every click, and the earthquake code serves as the
            // fragment tag. The cast needs the item's context to be a FragmentActivity, or it
            // throws ClassCastException.
            val fragment = DetailsBottomSheet.Companion.newInstance(buildDetailItems(item))
            fragment.show(
                (itemView.context as FragmentActivity).supportFragmentManager,
                item.code
            )
        }
    }
}
